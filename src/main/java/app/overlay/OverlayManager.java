/*
 * Keeps one shared, ordered list of overlay items in which later entries count as on top when
 * findItemAt searches. getInstance creates the single instance lazily with double-checked locking,
 * and the volatile field lets other threads see a fully built instance. The selection methods and
 * releaseAll walk the whole list.
 */
package app.overlay;

import java.util.ArrayList;
import java.util.List;

public class OverlayManager {

    public static volatile OverlayManager instance;

    public static OverlayManager getInstance() {
        if (instance == null) {
            synchronized (OverlayManager.class) {
                if (instance == null) {
                    instance = new OverlayManager();
                }
            }
        }
        return instance;
    }

    public List<OverlayItem> items = new ArrayList<>();

    public void addItem(OverlayItem item) {
        items.add(item);
    }

    public void clearSelection() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(false);
        }
    }

    public OverlayItem findItemAt(float x, float y) {
        OverlayItem item;
        // topmost (last added) item wins
        for (int i = items.size() - 1; i >= 0; i--) {
            item = items.get(i);
            if (item.hitTest(x, y)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns the live list rather than a copy, so changes made through it alter the manager's
     * state directly.
     */
    public List<OverlayItem> getItems() {
        return items;
    }

    public void releaseAll() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).release();
        }
        // Cleared only after every item is released, so the list is left holding no recycled
        // bitmaps.
        items.clear();
    }

    public void selectItem(OverlayItem item) {
        OverlayItem current;
        for (int index = 0; index < items.size(); index++) {
            current = items.get(index);
            // Compares by reference; if item is null or not in the list, every item ends up
            // deselected, like clearSelection.
            if (current == item) {
                current.setSelected(true);
            } else {
                current.setSelected(false);
            }
        }
    }
}
