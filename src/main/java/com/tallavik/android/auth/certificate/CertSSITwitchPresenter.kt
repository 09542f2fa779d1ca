package com.tallavik.android.auth.certificate

import android.content.Context
import com.tallavik.android.auth.view.OOBEiSSIView

/** Sign-in with a Twitch account, in the web view that startTwitchLogin is given. */
class CertSSITwitchPresenter(context: Context?, view: OOBEiSSIView?) : CertSSIPresenter(context, view)
