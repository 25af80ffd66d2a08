/*
 * A floating view that shows an avatar, a wave animation and a clickable image from an inflated
 * layout. Dragging, edge snapping and tap detection come from MagnetView. The constructor creates
 * the MagnetAnimator and sets the bounds before it inflates the layout. setImageUri forwards a URI
 * string to the avatar.
 */
package app.floating;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;

import app.music.ClickDispatcher;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import com.telvilia.vgo.MyApplication;
import com.telvilia.widget.widget.anim.WaveView;
import com.telvilia.widget.widget.view.VAvatar;
import app.utils2.ScreenUtils;

public final class AvatarMagnetView extends MagnetView {

    public final VAvatar avatarView;

    public final WaveView waveView;

    public AvatarMagnetView(MyApplication application) {
        super(application, null, 0);
        // The view starts docked on the left, so a configuration change snaps it back to the left
        // until a drag sets isLeft again.
        this.isLeft = true;
        this.animator = new MagnetAnimator(this);
        // Drag clamping in MagnetView keeps the view's top edge below the status bar.
        this.minY = ScreenUtils.getStatusBarHeight(getContext());
        setClickable(true);
        // This runs before layout, while getWidth() is still 0, so maxX starts at the full screen
        // width; MagnetView recomputes it on every touch-down.
        updateBounds();
        View.inflate(application, 2131558618, this);
        this.avatarView = (VAvatar) findViewById(2131362774);
        WaveView waveView = (WaveView) findViewById(2131365540);
        this.waveView = waveView;
        ((ImageView) findViewById(2131363051)).setOnClickListener(new ClickDispatcher(6, this));
        waveView.setStyle(Paint.Style.FILL);
        waveView.setColor(getResources().getColor(2131100381));
        float dimension = waveView.getResources().getDimension(2131165839);
        waveView.setMaxRadius(waveView.getResources().getDimension(2131165840) / 2.0f);
        // Both dimensions are halved to turn them into radii; the wave grows from the first radius
        // to the second.
        waveView.setInitialRadius(dimension / 2.0f);
        waveView.setInterpolator(new LinearOutSlowInInterpolator());
    }

    public void setImageUri(String str) {
        this.avatarView.setImageURI(str);
    }
}
