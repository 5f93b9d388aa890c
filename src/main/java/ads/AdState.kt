/*
 * Holds two mutable flags in one shared object, one of them nullable.
 */
package ads

object AdState {
    var adShown = false
    var adShownState: Boolean? = false
}
