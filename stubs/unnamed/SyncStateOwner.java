// Compile-only stand-in for a library internal used by the leftover file SyncState.java; nothing
// runs it.
package unnamed;

public final class SyncStateOwner {
}
