/*
 * Turns selection, deletion and click actions on animals into UiModel events on one LiveData, and
 * builds iText tables that list animals for a PDF report. Selection calls run a use case in a
 * coroutine started by launch on the ScopedViewModel, then either reload the list or patch the
 * cached animalList in memory and emit it again. That cache is written only by updateData and
 * refreshList, and it must be set before selectedAnimal runs, because reading an unset lateinit
 * throws. The five-column tables open with the header row from buildFirstRow and share column
 * widths chosen by the App.prefs five flag.
 */
package com.welnovik.cowbook.ui.main.nursecalf

import android.app.Activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.itextpdf.text.Element
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.PdfPCell
import com.itextpdf.text.pdf.PdfPTable
import com.welnovik.cowbook.App
import com.welnovik.cowbook.R
import com.welnovik.cowbook.domain.DeleteAnimalsSelected
import com.welnovik.cowbook.domain.FindAnimalsSelected
import com.welnovik.cowbook.domain.SelectedAnimal
import com.welnovik.cowbook.domain.SelectedAnimals
import com.welnovik.cowbook.domain.entity.Animal
import com.welnovik.cowbook.ui.common.ScopedViewModel
import com.welnovik.cowbook.util.convertMillisecondsToCalendar

import java.util.Calendar

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NurseCalfViewModel(
    private val deleteAnimalsSelected: DeleteAnimalsSelected,
    private val findAnimalsSelected: FindAnimalsSelected,
    private var selectedAnimal: SelectedAnimal,
    private val selectedAnimals: SelectedAnimals,
    override val uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {

    /**
     * Events sent through model: UpdateList carries the count returned by the delete use case,
     * Navigation carries the clicked animal's id, and EmptyList marks a null or empty search
     * result.
     */
    sealed class UiModel {
        data class UpdateList(val deletedCount: Int) : UiModel()
        data class Navigation(val animalId: String) : UiModel()
        object EmptyList : UiModel()
        data class UpdateAnimalList(val animalList: List<Animal>) : UiModel()
    }

    private val _model = MutableLiveData<UiModel>()
    val model: LiveData<UiModel>
        get() = _model

    /**
     * Nurse and calf clicks emit the same Navigation event, so the observer gets only the id.
     */
    fun onNurseClicked(nurse: Animal) {
        _model.value = UiModel.Navigation(nurse.id)
    }

    fun onCalfClicked(calf: Animal) {
        _model.value = UiModel.Navigation(calf.id)
    }

    /**
     * The two calls take the flags in opposite order, matching each callee. The reload starts only
     * after the bulk update returns, so it sees the new selection state.
     */
    fun selectedAnimals(nurse: Boolean, selected: Boolean) = launch {
        selectedAnimals.invoke(nurse, selected)
        findAnimalSelected(selected, nurse)
    }

    /**
     * Stores the selection, then patches the cached list instead of querying again.
     */
    fun selectedAnimal(idAnimal: String, selected: Boolean) = launch {
        selectedAnimal.invoke(idAnimal, selected)
        onlyOneSelectedUpdateList(idAnimal,selected)
    }

    /**
     * Emits only the count of deleted animals; the list is not reloaded here.
     */
    fun deletedAnimalsSelected(nurse: Boolean) = launch {
        _model.value = UiModel.UpdateList(deleteAnimalsSelected.invoke(nurse))
    }

    fun findAnimalSelected(selected: Boolean, nurse: Boolean) = launch {
        val animalList = findAnimalsSelected.invoke(selected, nurse)
        updateData(animalList)
    }

    /**
     * Cached list that single-animal selection patches. Written by updateData on a non-empty
     * result and by refreshList.
     */
    private lateinit var animalList: List<Animal>

    /**
     * A null or empty result emits EmptyList and leaves the cache as it was. For example, an empty
     * result after three animals were cached keeps those three.
     */
    private fun updateData(animalList: List<Animal>?) {
        if (animalList != null && animalList.isNotEmpty()) {
            this.animalList = animalList
            _model.value = UiModel.UpdateAnimalList(animalList)
        }
        else
            _model.value = UiModel.EmptyList
    }

    /**
     * Replaces the cache without emitting an event.
     */
    fun refreshList(list: List<Animal>) {
        animalList = list
    }

    /**
     * Stops at the first animal with a matching id and changes its selected flag in place. If no
     * id matches, the list is emitted again unchanged.
     */
    private fun onlyOneSelectedUpdateList(thisAnimalId: String, selected: Boolean) {
        for (animal in animalList) {
            if (animal.id == thisAnimalId) {
                animal.selected = selected
                break
            }
        }
        _model.value = UiModel.UpdateAnimalList(animalList)
    }

    /**
     * Adds five header cells, one for each width in initHeaderPdf, so together they fill exactly
     * the first row.
     */
    private fun buildFirstRow(activity: Activity, table: PdfPTable) {
        var nurseCell : PdfPCell
        nurseCell = PdfPCell(Paragraph(activity.getString(R.string.pdf_mother)))
        nurseCell.horizontalAlignment = Element.ALIGN_CENTER
        nurseCell.verticalAlignment = Element.ALIGN_MIDDLE
        table.addCell(nurseCell)
        nurseCell = PdfPCell(Paragraph(activity.getString(R.string.pdf_calf)))
        nurseCell.horizontalAlignment = Element.ALIGN_CENTER
        nurseCell.verticalAlignment = Element.ALIGN_MIDDLE
        table.addCell(nurseCell)
        nurseCell = PdfPCell(Paragraph(activity.getString(R.string.pdf_sex)))
        nurseCell.horizontalAlignment = Element.ALIGN_CENTER
        nurseCell.verticalAlignment = Element.ALIGN_MIDDLE
        table.addCell(nurseCell)
        nurseCell = PdfPCell(PdfPCell(Paragraph(activity.getString(R.string.pdf_birth_date))))
        nurseCell.horizontalAlignment = Element.ALIGN_CENTER
        nurseCell.verticalAlignment = Element.ALIGN_MIDDLE
        table.addCell(nurseCell)
        nurseCell = PdfPCell(Paragraph(activity.getString(R.string.pdf_registration)))
        nurseCell.horizontalAlignment = Element.ALIGN_CENTER
        nurseCell.verticalAlignment = Element.ALIGN_MIDDLE
        table.addCell(nurseCell)
    }

    /**
     * Title row first, with a blank second cell. Then each animal adds its tag and a blank cell. A
     * null list yields only the title row.
     */
    fun addTableWithTwoColumns(title: String, nurseList: List<Animal>?) : PdfPTable? {
        val table = PdfPTable(initTwoHeaderPdf())
        var nurseCell : PdfPCell
        nurseCell = PdfPCell(Paragraph(title))
        nurseCell.horizontalAlignment = Element.ALIGN_CENTER
        nurseCell.verticalAlignment = Element.ALIGN_MIDDLE
        table.addCell(nurseCell)
        nurseCell = PdfPCell(Paragraph(""))
        nurseCell.horizontalAlignment = Element.ALIGN_CENTER
        nurseCell.verticalAlignment = Element.ALIGN_MIDDLE
        table.addCell(nurseCell)
        nurseList?.forEach {

            nurseCell = PdfPCell(Paragraph(it.animalTag))
            nurseCell.horizontalAlignment = Element.ALIGN_CENTER
            table.addCell(nurseCell)

            nurseCell = PdfPCell(Paragraph(""))
            nurseCell.horizontalAlignment = Element.ALIGN_CENTER
            table.addCell(nurseCell)
        }
        return table
    }

    /**
     * Each animal adds five cells, so every row stays complete: the tag goes in the first (mother)
     * column and the other four cells are blank.
     */
    fun addTableWithFourColumnsFilledOne(activity: Activity, animalList: List<Animal>?) : PdfPTable? {
        val table = PdfPTable(initHeaderPdf())
        var nurseCell : PdfPCell
        buildFirstRow(activity, table)
        animalList?.forEach {

            nurseCell = PdfPCell(Paragraph(it.animalTag))
            nurseCell.horizontalAlignment = Element.ALIGN_CENTER
            table.addCell(nurseCell)

            nurseCell = PdfPCell(Paragraph(""))
            nurseCell.horizontalAlignment = Element.ALIGN_CENTER
            table.addCell(nurseCell)

            nurseCell = PdfPCell(Paragraph(""))
            nurseCell.horizontalAlignment = Element.ALIGN_CENTER
            table.addCell(nurseCell)

            nurseCell = PdfPCell(Paragraph(""))
            nurseCell.horizontalAlignment = Element.ALIGN_CENTER
            table.addCell(nurseCell)

            nurseCell = PdfPCell(Paragraph(""))
            nurseCell.horizontalAlignment = Element.ALIGN_CENTER
            table.addCell(nurseCell)
        }
        return table
    }

    /**
     * Same layout as addTableWithFourColumnsFilledOne, but the tag goes in the second (calf)
     * column.
     */
    fun addTableWithFourColumnsFilledSecond(activity: Activity, animalList: List<Animal>?) : PdfPTable? {
        val table = PdfPTable(initHeaderPdf())
        var nurseCell : PdfPCell
        buildFirstRow(activity, table)
        animalList?.forEach {

            nurseCell = PdfPCell(Paragraph(""))
            nurseCell.horizontalAlignment = Element.ALIGN_CENTER
            table.addCell(nurseCell)

            nurseCell = PdfPCell(Paragraph(it.animalTag))
            nurseCell.horizontalAlignment = Element.ALIGN_CENTER
            table.addCell(nurseCell)

            nurseCell = PdfPCell(Paragraph(""))
            nurseCell.horizontalAlignment = Element.ALIGN_CENTER
            table.addCell(nurseCell)

            nurseCell = PdfPCell(Paragraph(""))
            nurseCell.horizontalAlignment = Element.ALIGN_CENTER
            table.addCell(nurseCell)

            nurseCell = PdfPCell(Paragraph(""))
            nurseCell.horizontalAlignment = Element.ALIGN_CENTER
            table.addCell(nurseCell)
        }
        return table
    }

    /**
     * Fills all five columns per animal: mother, tag, gender text, then birth and registration
     * dates. One Calendar instance is reused to format every date.
     */
    fun addTableNurseWithCalf(nurseList : List<Animal>, activity: Activity): PdfPTable? {
        val table = PdfPTable(initHeaderPdf())
        buildFirstRow(activity, table)
        val calendar = Calendar.getInstance()
        nurseList.forEach {
            var nurseCell: PdfPCell = PdfPCell(Paragraph(it.mother))
            nurseCell.horizontalAlignment = Element.ALIGN_CENTER
            table.addCell(nurseCell)
            nurseCell = PdfPCell(Paragraph(it.animalTag))
            nurseCell.horizontalAlignment = Element.ALIGN_CENTER
            table.addCell(nurseCell)
            nurseCell = PdfPCell(Paragraph(gender(it.gender,activity)))
            nurseCell.horizontalAlignment = Element.ALIGN_CENTER
            table.addCell(nurseCell)
            nurseCell = PdfPCell(Paragraph(convertMillisecondsToCalendar(calendar, it.dateBirth)))
            nurseCell.horizontalAlignment = Element.ALIGN_CENTER
            table.addCell(nurseCell)
            nurseCell = PdfPCell(Paragraph(convertMillisecondsToCalendar(calendar, it.dateRegistration)))
            nurseCell.horizontalAlignment = Element.ALIGN_CENTER
            table.addCell(nurseCell)
        }
        return table
    }

    /**
     * PdfPTable treats these as relative widths. Both sets add up to 560 (90+90+60+160+160 and
     * 100+100+60+150+150), so the flag only moves width from the first two columns to the date
     * columns. The !! throws if App.prefs is null.
     */
    private fun initHeaderPdf(): FloatArray {
        return if (App.prefs!!.five)
            floatArrayOf(90F, 90F, 60F, 160F, 160F)
        else
            floatArrayOf(100F, 100F, 60F, 150F, 150F)
    }

    /**
     * Both pairs add up to 560, matching the five-column tables: 90+470 and 100+460. The first
     * column here matches the first column of initHeaderPdf under the same flag.
     */
    private fun initTwoHeaderPdf(): FloatArray {
        return if (App.prefs!!.five)
            floatArrayOf(90F, 470F)
        else
            floatArrayOf(100F, 460F)
    }
}
