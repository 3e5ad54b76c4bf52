/*
 * Hook that PhotoPickerFragment calls on its host after a successful camera capture.
 */
package unnamed;

public interface PhotoCaptureCallback
{
  void onPhotoCaptured();
}
