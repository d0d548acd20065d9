package j5;

import com.google.android.material.shape.EdgeTreatment;

/**
 * Stands for com.google.android.material.shape.EdgeTreatment.
 */
public class e_2 extends EdgeTreatment {
}
