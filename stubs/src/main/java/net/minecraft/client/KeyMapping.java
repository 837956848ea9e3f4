// Host stand-in (Minecraft): a key binding; the host presses and releases it.
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    private final String category;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.category = category;
    }

    public String getName() { return name; }

    public String getCategory() { return category; }

    /** A press counts one click; holding it down counts no more. */
    public void setDown(boolean down) {
        if (down && !this.down) clickCount++;
        this.down = down;
    }

    public boolean isDown() { return down; }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
