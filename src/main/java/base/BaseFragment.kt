package base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A dashboard panel (AI mic, sidetone, quick connect) that slides up over the screen as a bottom sheet. */
open class BaseFragment : BottomSheetDialogFragment()
