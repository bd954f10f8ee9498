package app.help2

/**
 * The event handler that HelpPageFragment binds to each help page as the layout's `eventHandler`
 * variable (app.ui.databinding.FragmentMeshHelpPageBindingImpl keeps it); the page layout calls none of its members.
 */
object HelpActions
