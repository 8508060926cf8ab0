package app.ui.dialog

/**
 * The progress dialog shown while a video is made: the full-screen ProgressDialogFragment.
 */
class VideoCreatingDialog : ProgressDialogFragment()
