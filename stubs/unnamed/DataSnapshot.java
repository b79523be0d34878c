// Replacement for Firebase Realtime Database's DataSnapshot: the value read at a location, reached
// as snapshot.node.node.getValue() the way the app reads it (null when nothing is stored there).
package unnamed;

public class DataSnapshot {

    public final IndexedNode node;

    public DataSnapshot(Object value) {
        this.node = new IndexedNode(new Node(value));
    }

    public static class IndexedNode {

        public final Node node;

        public IndexedNode(Node node) {
            this.node = node;
        }
    }

    public static class Node {

        private final Object value;

        public Node(Object value) {
            this.value = value;
        }

        /** The JSON value: a Boolean, Integer, Long, Double or String, or null. */
        public Object getValue() {
            return value;
        }
    }
}
