package com.nortatia.salmonfinder

import androidx.compose.ui.graphics.vector.ImageVector

/*
 This is one entry of the bottom navigation bar: its title and the icon shown for it.
 */
data class NavigationItem(val title: String, val selectedIcon: ImageVector)
