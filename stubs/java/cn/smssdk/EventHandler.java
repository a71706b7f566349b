// Stand-in for the SMS SDK's EventHandler (not the real SDK): callback base class that the
// stand-in SMSSDK calls from a background thread.
package cn.smssdk;

public class EventHandler {
    public EventHandler() {
    }

    public void afterEvent(int event, int result, Object data) {
    }
}
