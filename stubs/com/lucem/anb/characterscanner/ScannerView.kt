// Stand-in for the camera OCR library com.lucem.anb.characterscanner, which no package registry
// here serves. It holds only what ui/getnumber/GetNumberDialog uses, written from those calls.
// It is a device: it reads no camera by itself; a caller (e.g. a test) hands it a detection.
package com.lucem.anb.characterscanner

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View

class ScannerView : View {

    private var listener: ScannerListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setOnDetectedListener(activity: Activity, listener: ScannerListener) {
        this.listener = listener
    }

    /**
     * Passes a read text to the registered listener, as the camera would.
     */
    fun detect(detections: String) {
        listener?.onDetected(detections)
    }
}
