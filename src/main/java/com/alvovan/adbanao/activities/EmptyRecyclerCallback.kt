package com.alvovan.adbanao.activities

import androidx.recyclerview.widget.RecyclerView

/**
 * Adds no overrides; all behaviour comes from RecyclerView.r_2.
 */
class EmptyRecyclerCallback : RecyclerView.r_2()
