package app.help2;

/**
 * Data-binding variable ids of the mesh help page (layout/fragment_mesh_help_page), the ids that its
 * binding class, app.ui.databinding.FragmentMeshHelpPageBindingImpl, accepts in setVariable.
 */
public class BR {
    public static final int eventHandler = 15;

    public static final int page = 24;
}
