/*
 * Shows a non-cancelable, retained dialog that hosts a chroma picker fragment and a notification
 * toggle for the currently selected zone and mode. On attach, the host activity is cast to
 * ChromaPickerCommunicator. It gets onClose with the configuration when the toolbar arrow or the
 * Back key closes the dialog, and setNotification whenever the toggle flips.
 * setChromaConfiguration and setIsNotificationEnabled should be called before the view is created.
 * onViewCreated attaches the picker only when a configuration is present, and it draws the toggle
 * from the current flag.
 */
package com.dorlaren.view.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.dorlaren.R
import com.dorlaren.model.ChromaConfiguration
import com.dorlaren.utils.FragmentExtensionsKt.findFragmentById
import com.dorlaren.utils.FragmentExtensionsKt.replaceFragment
import com.dorlaren.view.fragments.ChromaPickerCommunicator
import com.dorlaren.view.fragments.ChromaPickerFragment

class ChromaPickerDialog : DialogFragment() {

  companion object {
    /**
     * Because isCancelable is false, Back does not dismiss the dialog by itself. setUpBackPress
     * supplies that path and reports onClose first. retainInstance keeps the configuration set
     * through the setters when the activity is recreated.
     */
    fun newInstance(bundle: Bundle): ChromaPickerDialog {
      val frag = ChromaPickerDialog()
      frag.arguments = bundle
      frag.retainInstance = true
      frag.isCancelable = false
      frag.setStyle(STYLE_NORMAL, R.style.ChromaDialogTheme)
      return frag
    }
  }

  private var communicator: ChromaPickerCommunicator? = null
  private var chromaKitConfigData: ChromaConfiguration? = null
  /**
   * The toggle starts on unless setIsNotificationEnabled changes it first.
   */
  private var isNotificationChecked = true

  private fun attachChromaFragment(configuration: ChromaConfiguration) {
    val id = R.id.chroma_container
    // Reuses a fragment already in the container, for example after recreation, instead of adding
    // a second picker.
    val frag = findFragmentById(this, id)
    replaceFragment(this, id, frag ?: ChromaPickerFragment.newInstance(configuration))
  }

  private fun setUpBackPress() {
    val executableIfExist = {
      chromaKitConfigData?.let {
        communicator?.onClose(it)
      }
      dismiss()
      Unit
    }
    // Consumes Back only on ACTION_UP, so one press closes the dialog once. The matching
    // ACTION_DOWN returns false.
    dialog?.setOnKeyListener { dialog, keyCode, event ->
      when (keyCode) {
        KeyEvent.KEYCODE_BACK -> {
          if (event.action == KeyEvent.ACTION_UP) {
            executableIfExist.invoke()
            return@setOnKeyListener true
          }
        }

      }
      return@setOnKeyListener false
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    if (context is Activity) {
      // Non-Activity contexts leave communicator null, so every callback is skipped. An Activity
      // that does not implement the interface fails the cast with ClassCastException.
      communicator = context as ChromaPickerCommunicator
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.ck_fragment_chroma_dialog, container, false)
  }

  override fun onDetach() {
    super.onDetach()
    // Cleared so that no callback reaches an activity that has been detached.
    communicator = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setUpToolbar()
    setUpBackPress()
    chromaKitConfigData?.let {
      attachChromaFragment(it)
    }
    setUpNotification()
    requireView().findViewById<AppCompatImageView>(R.id.ivNotification)
        .setOnClickListener {
          isNotificationChecked = !isNotificationChecked
          setUpNotification()
          // selectedZoneIndex picks the zone, and that zone's selectedModeIndex picks the mode.
          // With zone 1 and mode 2, both flags are written on chromaZoneList[1].chromaModeList[2],
          // and that mode's notificationData is sent to the host.
          chromaKitConfigData?.let { data ->
            data
                .chromaZoneList[data.selectedZoneIndex]
                .chromaModeList[data.chromaZoneList[data.selectedZoneIndex].selectedModeIndex]
                .notificationEnabled = isNotificationChecked
            val notificationData = data
                .chromaZoneList[data.selectedZoneIndex]
                .chromaModeList[data.chromaZoneList[data.selectedZoneIndex].selectedModeIndex]
                .notificationData
            notificationData.isNotificationChecked = isNotificationChecked
            communicator?.setNotification(notificationData)
          }
        }
  }

  private fun setUpToolbar() {
    requireView()
        .findViewById<AppCompatTextView>(R.id.tvTitle).apply {
          text = getString(R.string.notification)
        }
    requireView().findViewById<Toolbar>(R.id.toolbar).apply {
      setNavigationIcon(R.drawable.ck_ic_arrow_back)
      setNavigationOnClickListener {
        chromaKitConfigData?.let {
          communicator?.onClose(it)
        }
        dismiss()
      }
    }
    requireView()
        .findViewById<AppCompatTextView>(R.id.tvTitle).apply {
          setOnLongClickListener {
            Toast.makeText(requireContext(), "XXXXX", Toast.LENGTH_SHORT).show()
            return@setOnLongClickListener true
          }
        }
  }

  private fun setUpNotification() {
    // Full opacity means on and 0.3 dims the icon for off; the content description switches
    // between the on and off strings to match.
    requireView().findViewById<AppCompatImageView>(R.id.ivNotification)?.alpha = if (isNotificationChecked) 1.0f else 0.3f
    requireView().findViewById<AppCompatImageView>(R.id.ivNotification)?.contentDescription = if (isNotificationChecked) getString(R.string.on) else getString(R.string.off)
  }

  fun setChromaConfiguration(config: ChromaConfiguration) {
    this.chromaKitConfigData = config
  }

  fun setIsNotificationEnabled(isNotificationChecked: Boolean) {
    this.isNotificationChecked = isNotificationChecked
  }

}
