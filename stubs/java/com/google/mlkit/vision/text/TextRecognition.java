// Stand-in for ML Kit text recognition (com.google.mlkit.vision.text.TextRecognition). There is no
// recognition model here: the recogniser reads nothing from the image, and its task completes
// successfully with an empty Text.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

public class TextRecognition {

    public static TextRecognizer getClient(TextRecognizerOptions options) {
        return image -> Tasks.forResult(new Text(""));
    }
}
