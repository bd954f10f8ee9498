package filtering;

public final class FocusRequester extends mo.k_2 implements lo.a_2<Boolean> {
    public final BaseFilterFragment fragment;

    public FocusRequester(BaseFilterFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Returns whether the filter button actually took focus.
     */
    public final Boolean invoke() {
        return this.fragment.getFilterButton().requestFocus();
    }
}
