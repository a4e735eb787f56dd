// Stands in for Fragmentation's ISupportFragment (me.yokeyword:fragmentationx), which no registry here
// serves: the fragment side that SupportActivity loads, shows and hides.
package me.yokeyword.fragmentation;

public interface ISupportFragment {

    /** Called when the fragment becomes the one the user sees. */
    void onSupportVisible();
}
