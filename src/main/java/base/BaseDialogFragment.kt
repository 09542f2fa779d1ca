package base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A picker (the remote's option lists) shown as a bottom sheet that closes once an option is chosen. */
open class BaseDialogFragment : BottomSheetDialogFragment()
