/*
 * Lets the signed-in user edit their stored profile and send it to the server. On binding, the
 * fields are filled from the stored user and the cached city list. Touching the city field opens a
 * city picker, and its choice comes back through onCitySelected into the field's tag. The birth
 * date field opens a date dialog only when no birth date is stored. Saving checks the email, calls
 * updateUser in a coroutine, stores the returned user and goes back, or shows an error message.
 */
package ru.pelvarex.russia.screen.profile.userinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.google.android.material.datepicker.MaterialStyledDatePickerDialog
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import ru.pelvarex.russia.arch.di.koin.controller.inject
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.util.TextUtils
import ru.pelvarex.russia.arch.util.isValidEmail
import ru.pelvarex.russia.arch.util.edgetoedge.Adjustment
import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.EdgeToEdgeBuilder
import ru.pelvarex.russia.arch.util.messageForUser
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.api.dto.CityDto
import ru.pelvarex.russia.data.api.dto.toModel
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.databinding.ControllerUserInfoBinding
import ru.pelvarex.russia.screen.choosecity.ChooseCityController
import timber.log.Timber

class UserInfoController : BaseController(), ChooseCityController.PickCityListener {


  private val userPrefs by inject<UserPrefs>()

  /**
   * The setter writes every assigned date into the birth date field as dd.MM.yyyy. Only the picker
   * assigns it, so it stays null unless a date was picked here.
   */
  private var selectedDate: DateTime? = null
    set(value) {
      field = value
      binding.edBirthDate.setText(field?.toString("dd.MM.yyyy"))
    }


  private val apiService by inject<ApiService>()

  private val binding by viewBinding(ControllerUserInfoBinding::bind)

  /**
   * These hold the time of the last accepted touch and are used to ignore repeated touches within
   * 2000 ms.
   */
  private var lastCityClickTimestamp = 0L
  private var lastBirthDateClickTimestamp = 0L


  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
    return inflater.inflate(R.layout.controller_user_info, container, false)
  }


  override fun onViewBound(view: View) {
    super.onViewBound(view)

    with(TextUtils) { binding.tilCity.markRequired() }
    with(TextUtils) { binding.tilName.markRequired() }
    with(TextUtils) { binding.tilSurname.markRequired() }
    with(TextUtils) { binding.tilBirthDate.markRequired() }

    // The toolbar layout gets a margin for the top edge through the edge-to-edge builder.
    activity!!.run {
      val window = this.window ?: throw IllegalArgumentException("Activity's window must be not null")
      EdgeToEdgeBuilder(findViewById<View>(android.R.id.content)!!, window)
        .apply {
          fit(binding.toolbarLayout) {
            adjustment = Adjustment.Margin
            Edge.Top
          }
        }
        .build()
    }

    binding.btnBack.setOnClickListener { router.handleBack() }


    binding.btnSave.setOnClickListener { saveUser() }


    val user = userPrefs.getUser()
    // With no stored user the screen closes at once, and no touch listeners are set.
    if (user == null) {
      handleBack()
    } else {
      binding.edFirstName.setText(user.firstName)
      binding.edSurname.setText(user.lastName)
      binding.edEmail.setText(user.email)
      binding.tvPhone.setText(user.phone)


      val userCityId = user.cityId
      // A city id of -1 counts as no city, so the first cached city is shown instead. For example,
      // an id of 7 that is missing from the cache leaves the field empty with no tag.
      if (userCityId != null && userCityId != -1) {
        userPrefs.cities.firstOrNull { it.id == userCityId }?.let {

          binding.edCity.setText(it.title)
          // The tag holds the city id that saveUser sends and that the picker gets as its
          // preselection.
          binding.edCity.tag = it.id
        }
      } else {
        userPrefs.cities.firstOrNull()?.let {
          binding.edCity.setText(it.title)
          binding.edCity.tag = it.id
        }
      }
      binding.edBirthDate.setText(user.birthDate?.toString("dd.MM.yyyy"))


      binding.edCity.setOnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_DOWN) {

          // The timestamp changes only on accepted touches. Touches at 0 and 1500 ms open one
          // picker, and a third touch at 2100 ms opens another. Returning true consumes every
          // event, so the field never gets ordinary text input.
          if ((System.currentTimeMillis() - lastCityClickTimestamp) < 2000) return@setOnTouchListener true
          lastCityClickTimestamp = System.currentTimeMillis()

          val controller = ChooseCityController(binding.edCity.tag as? Int, false)
          // Setting this target lets the picker report back through onCitySelected.
          controller.targetController = this
          router.pushController(RouterTransaction.with(controller).pushChangeHandler(FadeChangeHandler(false)))
        }
        return@setOnTouchListener true
      }

      binding.edBirthDate.setOnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_DOWN) {
          if ((System.currentTimeMillis() - lastBirthDateClickTimestamp) < 2000) return@setOnTouchListener true
          lastBirthDateClickTimestamp = System.currentTimeMillis()

          // This checks the birth date that was stored when the view was bound.
          if (user.birthDate != null) {
            showToast("Для изменения даты рождения обратитесь в техподдержку")
            return@setOnTouchListener true
          }

          // The dialog starts at 1 January 1995.
          val selectedDate = DateTime(1995, 1, 1, 1, 1)

          // The picker works with zero-based months
          val picker = MaterialStyledDatePickerDialog(view.context, R.style.Calendar, { _, year, month, dayOfMonth ->
            this.selectedDate = DateTime(year, month + 1, dayOfMonth, 0, 0)
          }, selectedDate.year, selectedDate.monthOfYear - 1, selectedDate.dayOfMonth)

          picker.show()
        }
        return@setOnTouchListener true
      }


    }
  }

  private fun saveUser() {
    val email = binding.edEmail.text.toString()
    // A blank email is allowed. Only a non-blank, invalid email stops the save.
    if (!email.isBlank() && !email.isValidEmail()) {
      binding.tilEmail.error = resources?.getString(R.string.error_invalid_email)
      return
    }
    val firstName = binding.edFirstName.text.toString()
    val surname = binding.edSurname.text.toString()
    // The value is null when no city tag is set.
    val cityId: Int? = binding.edCity.tag as? Int

    launch {
      setIsSaving(true)
      // With no date picked, null is sent for the birth date.
      val localDate = selectedDate?.toString("yyyy-MM-dd")
      try {
        val dto = apiService.updateUser(email, firstName, surname, localDate, cityId)
        val user = dto.toModel()
        userPrefs.saveUser(user)
        router.handleBack()
      } catch (e: Exception) {
        // A cancelled coroutine skips the log and the toast.
        if (!isActive) return@launch
        Timber.e(e)
        showToast(e.messageForUser)
      }

      // This runs after success too, when the view may already be gone after handleBack.
      setIsSaving(false)
    }
  }

  private fun setIsSaving(isSaving: Boolean) {
    // The binding needs a live view, so nothing is changed without one.
    if (view == null) return
    binding.loadingView.isVisible = isSaving
    // The city and birth date fields stay touchable while saving.
    binding.btnSave.isEnabled = !isSaving
    binding.edEmail.isEnabled = !isSaving
    binding.edFirstName.isEnabled = !isSaving
    binding.edSurname.isEnabled = !isSaving
  }

  override fun onCitySelected(city: CityDto?) {
    // A null city clears both the text and the tag.
    binding.edCity.setText(city?.title ?: "")
    binding.edCity.tag = city?.id
  }


}
