package com.caldetec.wowcher.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Snaps a horizontal list by blocks of as many items as fit on screen, so a block always starts at
 * the left edge. A fling moves at most maxFlingBlocks blocks. The callback hears the target of each
 * fling and the first position of the block the list settles on.
 */
public class SnapToBlock extends SnapHelper {

    public interface SnapBlockCallback {
        void onBlockSnap(int snapPosition);

        void onBlockSnapped(int snapPosition);
    }

    private final int maxFlingBlocks;
    private RecyclerView recyclerView;
    private SnapBlockCallback snapBlockCallback;

    public SnapToBlock(int maxFlingBlocks) {
        this.maxFlingBlocks = Math.max(1, maxFlingBlocks);
    }

    public void setSnapBlockCallback(SnapBlockCallback snapBlockCallback) {
        this.snapBlockCallback = snapBlockCallback;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && snapBlockCallback != null && rv.getLayoutManager() != null) {
                        View snapView = findSnapView(rv.getLayoutManager());
                        if (snapView != null) {
                            snapBlockCallback.onBlockSnapped(rv.getLayoutManager().getPosition(snapView));
                        }
                    }
                }
            });
        }
    }

    private int blockSize(RecyclerView.LayoutManager layoutManager) {
        View child = layoutManager.getChildAt(0);
        return child == null || child.getWidth() == 0 ? 1 : Math.max(1, recyclerView.getWidth() / child.getWidth());
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        return new int[]{layoutManager.getDecoratedLeft(targetView) - layoutManager.getPaddingLeft(), 0};
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager) || layoutManager.getChildCount() == 0) {
            return null;
        }
        int first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        int size = blockSize(layoutManager);
        int blockStart = ((first + size / 2) / size) * size;
        View view = layoutManager.findViewByPosition(Math.min(blockStart, layoutManager.getItemCount() - 1));
        return view != null ? view : layoutManager.findViewByPosition(first);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof LinearLayoutManager) || layoutManager.getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        int size = blockSize(layoutManager);
        int blockStart = (((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() / size) * size;
        int blocks = Math.min(maxFlingBlocks, 1 + Math.abs(velocityX) / 4000);
        int target = velocityX > 0 ? blockStart + size * blocks : blockStart - size * (blocks - 1);
        target = Math.max(0, Math.min(target, ((layoutManager.getItemCount() - 1) / size) * size));
        if (snapBlockCallback != null) {
            snapBlockCallback.onBlockSnap(target);
        }
        return target;
    }
}
