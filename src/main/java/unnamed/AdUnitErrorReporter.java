/*
 * Runnable that reports an invalid-ad-unit-ID error to the full-screen ad listener reached through
 * the host's callback controller, passing null for both message strings.
 */
package unnamed;

public final class AdUnitErrorReporter implements Runnable {
   public final AdUnitHost host;

   public AdUnitErrorReporter(AdUnitHost host) {
      this.host = host;
   }

   public final void run() {
      AdUnitHost host = this.host;
      AdAdapterController controller = host.callback;
      FullScreenAdListener listener = controller.listener;
      listener.reportError(AdErrorFactory.create(ErrorCode.INVALID_AD_UNIT_ID, (String)null, (String)null));
   }
}
