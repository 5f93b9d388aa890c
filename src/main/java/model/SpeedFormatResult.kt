package model

/** A speed as display text: the number and its unit, for example "2.86" and " Mbps". */
data class SpeedFormatResult(val value: String = "", val unit: String = "")
