package com.daltanor.audiocompanion.ui.settings

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.view.isVisible
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.ActivityAboutBinding
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.presenters.PartnerCheckPresenter
import com.daltanor.audiocompanion.ui.base.BaseConnectivityActivity
import com.daltanor.audiocompanion.ui.help.WebActivity
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import com.daltanor.cloudmanifest.AddDeviceToManifest
import com.daltanor.commonbluetooth.base.BasePresenter
import com.daltanor.commonbluetooth.base.BaseView
import com.daltanor.commonbluetooth.base.LogsHelper
import java.time.LocalDateTime
import java.util.Locale

/**
 * Show app information including
 * - version
 * - terms and privacy
 * - copyright
 */
class AboutActivity : BaseConnectivityActivity(), PartnerCheckView {
  private lateinit var binding: ActivityAboutBinding
  private lateinit var partnerCheckPresenter: PartnerCheckPresenter

  /**
   * Counts icon taps toward the dialog; reset to 0 each time it fires, so taps 10, 20 and so on
   * open it.
   */
  var count = 0

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityAboutBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setUpToolbar()
    setupView()
    binding.ivIcon.setOnClickListener {
      count += 1
      if(count >= 10){
        count = 0;
        // The tap that reaches 10 also logs its own analytics event, separate from the screen-view
        // event below.
        AddDeviceToManifest().show(supportFragmentManager, "override");
        AnalyticsHelper.logAnalyticsEvent("Navigation", "Navigation", 0, "AboutDeviceKeyDialog", null)
      }
    }
    AnalyticsHelper.logAnalyticsEvent("Navigation", "Navigation", 0, "AboutScreen", null)
  }

  private fun setUpToolbar() {
    binding.incToolbar.toolbar.let {
      setSupportActionBar(it)
    }
    binding.incToolbar.tvTitle.text = getString(R.string.about)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_arrow_white)
  }

  /**
   * @see #showTermsPrivacyText
   */
  private fun setupView() {
    // Version
    intent?.apply {
      // Nothing is shown or bound when the extra is missing or empty.
      val version = extras?.getString("version")
      if (!version.isNullOrEmpty()) {
        // Only an exact two-part split shows the second part: 1.2_3.4 displays 3.4, 1.2 displays
        // 1.2, and a_b_c displays a.
        val partVersion = version.split("_")
        var fakeVersion = partVersion[0]
        if (partVersion.size == 2) {
          fakeVersion = partVersion[1]
        }
        val versionText = getString(R.string.version, fakeVersion)
        binding.tvVersion.text = versionText
        // long press reveals the extended version with the logs key
        binding.tvVersion.setOnLongClickListener {
          // Built from versionText each time rather than the current text, so repeated long
          // presses do not stack suffixes.
          binding.tvVersion.text = versionText + ".19." + LogsHelper.getInstance().stringKey
          true
        }
      }
    }

    // Created here, so getPresenters can return it only after onCreate has run setupView.
    partnerCheckPresenter = PartnerCheckPresenter(this@AboutActivity)

    showTermsPrivacyText()
    binding.tvOpenSource.paintFlags = binding.tvOpenSource.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    binding.tvOpenSource.setOnClickListener {
      startActivity(Intent(getContext(), OpenSourceActivity::class.java))
    }

    binding.tvCopyRight.text = getString(R.string.copyright_razer_inc, LocalDateTime.now().year.toString())

    val currentDevices =
      RazerDeviceManager.getInstance().audioDevices
    // Only the first device is used; with no devices the product info block keeps its layout
    // visibility.
    if (currentDevices.isNotEmpty()) {
      val currentDevice = currentDevices.first()
      // trademark image
      val isTrademark = currentDevice.injectProductTrademarkImage(binding.ivProductTrademarkImage)
      // The container is revealed by either the image or the text, so either one alone is enough
      // to show it.
      if (isTrademark) {
        binding.llProductInfo.isVisible = true
        binding.ivProductTrademarkImage.isVisible = true
      }

      // trademark text, which comes after image
      val textTradeMark = currentDevice.trademarkFromManifest
      if (textTradeMark.isNotEmpty()) {
        binding.llProductInfo.isVisible = true
        binding.tvProductTrademark.isVisible = true
        binding.tvProductTrademark.text = textTradeMark
      }
    }

    // Matches any Chinese locale by language code, whatever the country.
    if (Locale.getDefault().language == Locale.CHINESE.language) {
      binding.tvICPNumber.isVisible = true
    }
  }

  /**
   * @see #setupView
   */
  private fun showTermsPrivacyText() {
    val termsText = getString(R.string.terms_of_service)
    val ssTermsService = SpannableString(termsText)
    // The span covers the whole label, so all of it is clickable; updateDrawState keeps the
    // default link styling and only forces white text.
    ssTermsService.setSpan(object : ClickableSpan() {
      override fun onClick(view: View) {
        startWebActivity("https://www.vendor.example/legal/services-and-software-terms-of-use-mobile", termsText)
      }

      override fun updateDrawState(paint: TextPaint) {
        super.updateDrawState(paint)
        paint.color = Color.WHITE
      }
    }, 0, termsText.length, 0)

    val privacyText: String = getString(R.string.privacy_policy)
    val spannableString = SpannableString(privacyText)
    spannableString.setSpan(object : ClickableSpan() {
      override fun onClick(view: View) {
        startWebActivity("https://www.vendor.example/legal/customer-privacy-policy-mobile", privacyText)
      }

      override fun updateDrawState(paint: TextPaint) {
        super.updateDrawState(paint)
        paint.color = Color.WHITE
      }
    }, 0, privacyText.length, 0)

    val width = Resources.getSystem().displayMetrics.widthPixels
    // measure the single-line text to decide whether the links need separate lines
    binding.tvTermsPrivacy.text = "$termsText | $privacyText"
    // Zero specs are UNSPECIFIED, giving the unconstrained single-line width. If it exceeds the
    // screen width less 100 px, the links go on separate lines: on a 1080 px screen, a measured
    // 1000 px uses a newline and 900 px keeps the bar.
    binding.tvTermsPrivacy.measure(0, 0)
    val measuredWidth = binding.tvTermsPrivacy.measuredWidth
    val separator = if (measuredWidth > width - 100) {
      "\n"
    } else {
      " | "
    }

    val builder = SpannableStringBuilder()
    builder.append(ssTermsService).append(separator).append(spannableString)
    binding.tvTermsPrivacy.text = builder
    // LinkMovementMethod lets the ClickableSpans receive taps; the transparent highlight hides the
    // press tint.
    binding.tvTermsPrivacy.movementMethod = LinkMovementMethod.getInstance()
    binding.tvTermsPrivacy.highlightColor = Color.TRANSPARENT
  }

  override fun getPresenters(): List<BasePresenter<out BaseView>> = arrayListOf(partnerCheckPresenter)

  override fun getContext(): Context = this

  /**
   * Each partner callback only sets its view visible and none hides anything, so several sections
   * can show at once.
   */
  override fun onPokemonNoaT3() {
    binding.parentPokemon.isVisible = true
  }

  override fun onRobloxPartner() {
    binding.llRoblox.isVisible = true
  }

  override fun onBapePartner() {
    binding.tvBape.isVisible = true
  }

  override fun onSonyPartner() {
    binding.llSony.isVisible = true
  }

  override fun onSarioPartener() {
    binding.IvHelloKitty.isVisible = true
  }

  override fun onNoaT3SanrioKuromi() {
    binding.llNoaT3SanrioKuromi.isVisible = true
  }

  override fun onKittyV2Global() {
    binding.llKittyV2Global.isVisible = true
  }

  override fun onHHTWT2v2Meta() {
    binding.llHHTWT2v2Meta.isVisible = true
  }

  override fun onNintendoPartner() {
    binding.tvNintendo.isVisible = true
  }

  override fun onSupportNavigateUp(): Boolean {
    finish()
    return super.onSupportNavigateUp()
  }

  /**
   * @see #showTermsPrivacyText
   */
  fun startWebActivity(webUrl: String, title: String) {
    val intent = Intent(getContext(), WebActivity::class.java)
    intent.putExtra("url_string", webUrl)
    intent.putExtra("title", title)
    startActivity(intent)
  }
}
