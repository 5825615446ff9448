/*
 * Keeps its own copy of the items, binds each visible position through the subclass's holder, and
 * reports taps with the bound item. Subclasses supply only onCreateBindingHolder; the rest is
 * shared.
 */
package com.pelriRo.features.shared.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of items in bound cells and hands a tapped item to the click listener.
 */
public abstract class BindingAdapter<T, VH extends BindingViewHolder<T>> extends RecyclerView.Adapter<VH> {
    private final List<T> items = new ArrayList<>();
    private Consumer<T> onItemClick;

    /**
     * Given an inflater from the parent's context, so the holder can inflate its binding straight
     * away.
     */
    protected abstract VH onCreateBindingHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateBindingHolder(LayoutInflater.from(parent.getContext()), parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The listener below captures this item, so a tap reports the item that was bound to the
        // cell.
        final T item = items.get(position);
        holder.bind(item);
        // Set on every bind, replacing the listener from the cell's previous item when it is
        // recycled.
        holder.itemView.setOnClickListener(v -> {
            // Checked at tap time, so a listener set after binding still receives taps.
            if (onItemClick != null) {
                onItemClick.accept(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies the list, so later changes to the caller's list do not show until it is passed again.
     */
    public void setItems(List<T> list) {
        items.clear();
        items.addAll(list);
        // Redraws every cell, since no finer change is reported.
        notifyDataSetChanged();
    }

    public void appendItems(List<T> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(Consumer<T> listener) {
        onItemClick = listener;
    }
}
