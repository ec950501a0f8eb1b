/*
 * Empty class with no members, fields or methods, and no state.
 */
package at.solmebex.bigtimer;

class BigTimer_ComponentTreeDeps {
}
