/*
 * Runs one batch of queued item animations for an ItemAnimator, with the batch type chosen by
 * kind. Moves slide views back to zero translation. Changes fade the old view out while shifting
 * it by the change offset, and bring the new view back in. Additions fade views to full alpha.
 * Each started holder goes into the owner's matching in-flight list. Once every item is started,
 * the batch is cleared and removed from the owner's list of pending batches.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

public final class RecyclerAnimationRunner implements Runnable {

	// 0 runs pending moves, 1 pending changes, any other value pending additions
	public final int kind;

	public final ItemAnimator owner;

	/**
	 * Items are MoveInfo, ChangeInfo or ViewHolder objects according to kind; an item of the wrong
	 * type fails at its cast.
	 */
	public final ArrayList pending;

	public RecyclerAnimationRunner(ItemAnimator owner, ArrayList pending, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.pending = pending;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			// Each loop exits by return once its iterator is drained, so no case falls through
			// into the next.
			case 0:
				ItemAnimator moveAnimator = this.owner;
				ArrayList moves = this.pending;
				Iterator iterator = moves.iterator();

				while (true) {
					if (!iterator.hasNext()) {
						moves.clear();
						moveAnimator.movesList.remove(moves);
						return;
					}

					MoveInfo moveInfo = (MoveInfo) iterator.next();
					RecyclerView.ViewHolder holder = moveInfo.holder;
					int fromX = moveInfo.fromX;
					int fromY = moveInfo.fromY;
					int toX = moveInfo.toX;
					int toY = moveInfo.toY;
					View view = holder.itemView;
					// The deltas only decide which axes animate, and both are passed to the
					// listener. For example, moving from (10,20) to (10,50) gives deltaX 0, so
					// only translationY is animated back to 0.
					int deltaX = toX - fromX;
					int deltaY = toY - fromY;
					if (deltaX != 0) {
						view.animate().translationX(0.0F);
					}

					if (deltaY != 0) {
						view.animate().translationY(0.0F);
					}

					ViewPropertyAnimator viewPropertyAnimator = view.animate();
					moveAnimator.moveAnimations.add(holder);
					viewPropertyAnimator.setDuration(moveAnimator.moveDuration).setListener(new MoveAnimatorListener(moveAnimator, holder, deltaX, view, deltaY, viewPropertyAnimator)).start();
				}

			case 1:
				ItemAnimator animator = this.owner;
				ArrayList changes = this.pending;
				Iterator iterator2 = changes.iterator();

				while (true) {
					if (!iterator2.hasNext()) {
						changes.clear();
						animator.changesList.remove(changes);
						return;
					}

					ChangeInfo changeInfo = (ChangeInfo) iterator2.next();
					ArrayList changeAnimations = animator.changeAnimations;
					long duration = animator.changeDuration;
					View view1;
					// Either holder may be null; each side animates only if its view exists.
					if (changeInfo.oldHolder == null) {
						view1 = null;
					} else {
						view1 = changeInfo.oldHolder.itemView;
					}

					View view2;
					if (changeInfo.newHolder == null) {
						view2 = null;
					} else {
						view2 = changeInfo.newHolder.itemView;
					}

					ViewPropertyAnimator viewPropertyAnimator1;
					if (view1 != null) {
						viewPropertyAnimator1 = view1.animate().setDuration(duration);
						changeAnimations.add(changeInfo.oldHolder);
						// The old view moves by the change offset while it fades out; for example,
						// fromX 0 and toX 30 shift it 30 to the right.
						viewPropertyAnimator1.translationX(changeInfo.toX - changeInfo.fromX);
						viewPropertyAnimator1.translationY(changeInfo.toY - changeInfo.fromY);
						viewPropertyAnimator1.alpha(0.0F).setListener(new ChangeAnimatorListener(animator, changeInfo, viewPropertyAnimator1, view1, 0)).start();
					}

					if (view2 != null) {
						viewPropertyAnimator1 = view2.animate();
						changeAnimations.add(changeInfo.newHolder);
						// The new view returns to zero offset at full alpha. The listener's last
						// argument is 1 here and 0 for the old view, which tells the two sides
						// apart.
						viewPropertyAnimator1.translationX(0.0F).translationY(0.0F).setDuration(duration).alpha(1.0F).setListener(new ChangeAnimatorListener(animator, changeInfo, viewPropertyAnimator1, view2, 1)).start();
					}
				}

			default:
				ItemAnimator addAnimator = this.owner;
				ArrayList additions = this.pending;
				Iterator iterator3 = additions.iterator();

				while (true) {
					if (!iterator3.hasNext()) {
						additions.clear();
						addAnimator.additionsList.remove(additions);
						return;
					}

					RecyclerView.ViewHolder addedHolder = (RecyclerView.ViewHolder) iterator3.next();
					View view3 = addedHolder.itemView;
					ViewPropertyAnimator viewPropertyAnimator2 = view3.animate();
					addAnimator.addAnimations.add(addedHolder);
					viewPropertyAnimator2.alpha(1.0F).setDuration(addAnimator.addDuration).setListener(new AddAnimatorListener(addAnimator, addedHolder, view3, viewPropertyAnimator2)).start();
				}
		}
	}
}
