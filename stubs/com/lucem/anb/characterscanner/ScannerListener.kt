// Stand-in for the camera OCR library com.lucem.anb.characterscanner, which no package registry
// here serves. It holds only what ui/getnumber/GetNumberDialog uses, written from those calls.
package com.lucem.anb.characterscanner

/**
 * Receives what a ScannerView reads.
 */
interface ScannerListener {
    fun onStateChanged(state: String, stateCode: Int)
    fun onDetected(detections: String)
}
