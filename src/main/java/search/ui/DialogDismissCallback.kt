package search.ui

/**
 * Cancel action of the folder access dialog: nothing to undo.
 */
object DialogDismissCallback : () -> Unit {
    override fun invoke() {}
}
