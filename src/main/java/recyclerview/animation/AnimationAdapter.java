/*
 * Wraps a MultiViewAdapter and plays an entrance animation the first time each position is bound
 * while moving forward through the list. Item count, view types, view creation and binding go to
 * the wrapped adapter, and data observers are registered on both adapters, so notifications from
 * the wrapped one reach the RecyclerView. lastPosition holds the highest animated position, and a
 * bind at or below it resets the view instead of animating. Type 0 fades in; any other type slides
 * up from one item height below.
 */
package recyclerview.animation;

import app.adapter.MultiViewAdapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.Reference;

public final class AnimationAdapter extends RecyclerView.Adapter {
	public final int animationType;
	public final int duration;
	public final LinearInterpolator interpolator;
	/**
	 * Starts at -1 so that position 0 animates on its first bind.
	 */
	public int lastPosition;
	public final boolean animateOnlyNew;
	public final MultiViewAdapter wrapped;

	public AnimationAdapter(MultiViewAdapter wrapped, int animationType) {
		this.animationType = animationType;
		this.duration = 250;
		this.interpolator = new LinearInterpolator();
		this.lastPosition = -1;
		this.animateOnlyNew = true;
		this.wrapped = wrapped;
	}

	/**
	 * This callback isn't forwarded; only getClass runs on wrapped, which throws if wrapped is
	 * null.
	 */
	@Override
	public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		this.wrapped.getClass();
	}

	@Override
	public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
		this.wrapped.getClass();
	}

	@Override
	public final void onViewRecycled(RecyclerView.ViewHolder holder) {
		this.wrapped.getClass();
	}

	@Override
	public final void registerAdapterDataObserver(RecyclerView.AdapterDataObserver holder) {
		super.registerAdapterDataObserver(holder);
		this.wrapped.registerAdapterDataObserver(holder);
	}

	@Override
	public final void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver holder) {
		super.unregisterAdapterDataObserver(holder);
		this.wrapped.unregisterAdapterDataObserver(holder);
	}

	@Override
	public final int getItemCount() {
		return this.wrapped.getItemCount();
	}

	/**
	 * Always -1, RecyclerView.NO_ID, so this adapter reports no stable ids.
	 */
	@Override
	public final long getItemId(int position) {
		this.wrapped.getClass();
		return -1L;
	}

	@Override
	public final int getItemViewType(int position) {
		return this.wrapped.getItemViewType(position);
	}

	@Override
	public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
		this.wrapped.getClass();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		this.wrapped.onBindViewHolder(holder, position);

		// NO_POSITION is -1, which is never above lastPosition, so such binds always reset.
		int holderPosition = holder.getAdapterPosition();
		View itemView = holder.itemView;
		// Example: after scrolling to position 12, lastPosition is 12; scrolling back binds 5,
		// which resets, while binding 13 animates and sets lastPosition to 13.
		if (this.animateOnlyNew && holderPosition <= this.lastPosition) {
			// Already animated once: reset the view to its plain state instead
			itemView.setAlpha(1.0F);
			itemView.setScaleY(1.0F);
			itemView.setScaleX(1.0F);
			itemView.setTranslationY(0.0F);
			itemView.setTranslationX(0.0F);
			itemView.setRotation(0.0F);
			itemView.setRotationY(0.0F);
			itemView.setRotationX(0.0F);
			itemView.setPivotY((float) (itemView.getMeasuredHeight() / 2));
			itemView.setPivotX((float) (itemView.getMeasuredWidth() / 2));
			// Clears the interpolator and start delay left on the view's property animator, but
			// only while the view is still reachable.
			Reference viewReference = new java.lang.ref.WeakReference<>(itemView);
			View animatedView = (View) viewReference.get();
			if (animatedView != null) {
				animatedView.animate().setInterpolator(null);
			}
			animatedView = (View) viewReference.get();
			if (animatedView != null) {
				animatedView.animate().setStartDelay(0L);
			}
			return;
		}

		Animator[] animators;
		switch (this.animationType) {
			case 0:
				animators = new Animator[]{ObjectAnimator.ofFloat(itemView, "alpha",
						new float[]{0.0F, 1.0F})};
				break;
			default:
				// Slides in from one measured item height below its final place.
				animators = new Animator[]{ObjectAnimator.ofFloat(itemView, "translationY",
						new float[]{(float) itemView.getMeasuredHeight(), 0.0F})};
				break;
		}

		for (int index = 0, count = animators.length; index < count; ++index) {
			Animator animator = animators[index];
			// Each animator runs for duration, which is 250 ms.
			animator.setDuration((long) this.duration).start();
			animator.setInterpolator(this.interpolator);
		}

		// animateOnlyNew is always true, so only positions above lastPosition reach this line, and
		// the value only grows.
		this.lastPosition = holderPosition;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return this.wrapped.onCreateViewHolder(parent, viewType);
	}

	@Override
	public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		this.wrapped.getClass();
	}

}
