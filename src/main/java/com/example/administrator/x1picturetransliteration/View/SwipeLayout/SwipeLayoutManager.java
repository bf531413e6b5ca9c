/*
 * A single instance held in a static field remembers the row that last started a drag or open;
 * rows register themselves through the package-private setter.
 */
package com.example.administrator.x1picturetransliteration.View.SwipeLayout;

/** Keeps the one swipe row that is open; opening another row closes it. */
public class SwipeLayoutManager {
    private static final SwipeLayoutManager instance = new SwipeLayoutManager();
    private SwipeLayout currentLayout;

    public static SwipeLayoutManager getInstance() {
        return instance;
    }

    void setCurrentLayout(SwipeLayout layout) {
        if (currentLayout != null && currentLayout != layout) {
            currentLayout.close();
        }
        currentLayout = layout;
    }

    public void closeCurrentLayout() {
        if (currentLayout != null) {
            currentLayout.close();
        }
    }

    /**
     * Only drops the reference; that row is neither closed nor moved.
     */
    public void clearCurrentLayout() {
        currentLayout = null;
    }
}
