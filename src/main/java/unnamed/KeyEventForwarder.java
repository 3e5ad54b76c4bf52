package unnamed;

import android.view.KeyEvent;

class KeyEventForwarder extends KeyEventHandler
{
  @Override
  public void handleKeyEvent(KeyEvent event)
  {
    // Every key event goes to the shared helper.
    KeyEventHelper.handleKeyEvent(event);
  }
}
