package com.alvovan.adbanao.activities

/**
 * Helper the dashboard creates on first use.
 */
class DashboardHelper(val activity: DashboardActivity)
