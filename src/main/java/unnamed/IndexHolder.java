/*
 * Holds a fixed index; the flags constructor argument is not kept.
 */
package unnamed;

public class IndexHolder {

    public final int index;

    public IndexHolder(int index, int flags) {
        this.index = index;
    }
}
