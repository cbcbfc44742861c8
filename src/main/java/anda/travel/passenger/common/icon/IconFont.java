package anda.travel.passenger.common.icon;

/**
 * The map's icon font, by icon name (drawn by IconBuilder).
 */
public final class IconFont {

    public enum Icon {
        txi_map_relocation
    }

    private IconFont() {
    }
}
