/*
 * Click handler for one chip's delete badge; it keeps the adapter and the chip position captured
 * at bind time and asks the adapter to remove that position.
 */
package com.weltevik.writing.ui.adapter;

import android.view.View;

final class ClassificationDeleteListener implements View.OnClickListener
{
    private final ClassificationAdapter adapter;
    private final int position;

    private ClassificationDeleteListener(ClassificationAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(ClassificationAdapter adapter, int position)
    {
        return new ClassificationDeleteListener(adapter, position);
    }

    @Override
    public void onClick(View v)
    {
        adapter.removeItem(position, v);
    }
}
