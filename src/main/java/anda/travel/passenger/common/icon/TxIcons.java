package anda.travel.passenger.common.icon;

/**
 * The app's icon font, by icon name (drawn by IconBuilder).
 */
public final class TxIcons {

    public enum Icon {
        txi_nav_icon_back
    }

    private TxIcons() {
    }
}
