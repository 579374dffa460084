package com.welnovik.cowbook.ui.pdf

/**
 * Callbacks from the PDF export dialogs to the hosting activity
 */
interface PdfExportInterface {
    /**
     * PdfCalveDialog passes false here for its calf export option.
     */
    fun export(nurse: Boolean)
    fun nurseOnly()
    fun nurseWithCalf()
    fun nurseWithOtherColumn()
    fun calfOnly()
    fun calfWithOtherColumn()
}
