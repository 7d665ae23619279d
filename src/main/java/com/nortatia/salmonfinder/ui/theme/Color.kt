/*
 * Declares fixed colour constants for the app: purple, purple-grey and pink tones at two levels,
 * five brand families in five shades each from Dark to White, and a few greys and a near-black.
 */
package com.nortatia.salmonfinder.ui.theme

import androidx.compose.ui.graphics.Color

val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

val Purple40 = Color(0xFF6650a4)
val PurpleGrey40 = Color(0xFF625b71)
val Pink40 = Color(0xFF7D5260)

/**
 * Every brand family uses the same suffixes (Dark, Dusk, none, Light, White), so a shade can be
 * swapped by changing only the family name.
 */
val BrandSalmonDark = Color(0xFFB73325)
val BrandSalmonDusk = Color(0xFFD95548)
val BrandSalmon = Color(0xFFFA7F72)
val BrandSalmonLight = Color(0xFFFFA39A)
val BrandSalmonWhite = Color(0xFFFFC9C3)

val BrandYellowDark = Color(0xFFB86D25)
val BrandYellowDusk = Color(0xFFD98F48)
val BrandYellow = Color(0xFFFAB472)
val BrandYellowLight = Color(0xFFFFCB9A)
val BrandYellowWhite = Color(0xFFFFE0C3)

val BrandRoseDark = Color(0xFF981F5A)
val BrandRoseDusk = Color(0xFFB43B76)
val BrandRose = Color(0xFFCF5E96)
val BrandRoseLight = Color(0xFFE188B4)
val BrandRoseWhite = Color(0xFFF0B8D3)

val BrandBlueDark = Color(0xFF196371)
val BrandBlueDusk = Color(0xFF2E7886)
val BrandBlue = Color(0xFF488D9A)
val BrandBlueLight = Color(0xFF73B1BD)
val BrandBlueWhite = Color(0xFFADB6DE)

val BrandGreenDark = Color(0xFF1C8B34)
val BrandGreenDusk = Color(0xFF36A44E)
val BrandGreen = Color(0xFF56BD6D)
val BrandGreenLight = Color(0xFF80D593)
val BrandGreenWhite = Color(0xFFB3EABF)

val BrandGreyLight = Color(0xFFD3C8C6)
/**
 * Declared var, unlike its neighbours, so any code may reassign it; it is a plain property, not
 * Compose state.
 */
var BrandGrey = Color(0xFFAAAAAA)
val BrandBlack = Color(0xFF333333)
