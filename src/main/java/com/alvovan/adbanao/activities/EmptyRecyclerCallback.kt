package com.alvovan.adbanao.activities

import androidx.recyclerview.widget.RecyclerView

/**
 * Adds no overrides; all behaviour comes from RecyclerView.OnScrollListener.
 */
class EmptyRecyclerCallback : RecyclerView.OnScrollListener()
