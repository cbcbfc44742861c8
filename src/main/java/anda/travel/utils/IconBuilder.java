package anda.travel.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds an icon drawable for an ImageView, one state after the other: {@code create(true, icon)}
 * starts with the pressed state, and {@code addState}/{@code normalIcon} add the normal state.
 * The icon font is not part of this app, so the icon's glyph is not drawn: each state shows a
 * placeholder, a dot of the state's colour and size (less its padding) on its background colour.
 */
public class IconBuilder {

    private final boolean pressedState;
    private final List<IconState> states = new ArrayList<>();

    private IconBuilder(boolean pressedState) {
        this.pressedState = pressedState;
    }

    public static IconBuilder create(boolean pressedState, Enum<?> icon) {
        return new IconBuilder(pressedState).addState(icon);
    }

    public IconBuilder addState(Enum<?> icon) {
        states.add(new IconState());
        return this;
    }

    public IconBuilder normalIcon(Enum<?> icon) {
        return addState(icon);
    }

    public IconBuilder sizeDp(int sizeDp) {
        current().sizeDp = sizeDp;
        return this;
    }

    public IconBuilder paddingDp(int paddingDp) {
        current().paddingDp = paddingDp;
        return this;
    }

    public IconBuilder color(int colorRes) {
        current().colorRes = colorRes;
        return this;
    }

    public IconBuilder colorRes(int colorRes) {
        return color(colorRes);
    }

    public IconBuilder backgroundColor(int colorRes) {
        current().backgroundRes = colorRes;
        return this;
    }

    public void into(ImageView imageView) {
        Context context = imageView.getContext();
        if (!pressedState || states.size() < 2) {
            imageView.setImageDrawable(states.get(0).draw(context));
            return;
        }
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, states.get(0).draw(context));
        drawable.addState(new int[]{}, states.get(1).draw(context));
        imageView.setImageDrawable(drawable);
    }

    private IconState current() {
        return states.get(states.size() - 1);
    }

    private static class IconState {
        int sizeDp = 24;
        int paddingDp;
        int colorRes;
        int backgroundRes;

        Drawable draw(Context context) {
            int size = ScreenUtils.dp2px(context, sizeDp);
            int padding = ScreenUtils.dp2px(context, paddingDp);
            ShapeDrawable dot = new ShapeDrawable(new OvalShape());
            dot.setIntrinsicWidth(size - 2 * padding);
            dot.setIntrinsicHeight(size - 2 * padding);
            dot.getPaint().setColor(colorRes != 0 ? ContextCompat.getColor(context, colorRes) : Color.BLACK);
            int background = backgroundRes != 0 ? ContextCompat.getColor(context, backgroundRes) : Color.TRANSPARENT;
            return new LayerDrawable(new Drawable[]{new ColorDrawable(background), new InsetDrawable(dot, padding)});
        }
    }
}
