/*
 * Runs a bundled TensorFlow Lite model, loaded from the asset "whitebox_cartoon_gan_dr.tflite", on
 * an image and hands back its output image. A caller gets an instance from newInstance and calls
 * one of the two process overloads, which return an Outputs object. The getters on Outputs then
 * map the raw float result back to bytes using the enclosing instance's
 * cartoonizedImagePostProcessor. The TensorImage overload resizes and scales the input first,
 * while the TensorBuffer overload feeds its buffer to the model as given. close releases the
 * model, and after that neither overload can run.
 */
package com.dormemex.cartooncomic.stripmaker.ml;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.tensorflow.lite.DataType;
import org.tensorflow.lite.support.common.ops.CastOp;
import org.tensorflow.lite.support.common.ops.DequantizeOp;
import org.tensorflow.lite.support.common.ops.NormalizeOp;
import org.tensorflow.lite.support.common.ops.QuantizeOp;
import org.tensorflow.lite.support.image.ImageProcessor;
import org.tensorflow.lite.support.image.TensorImage;
import org.tensorflow.lite.support.image.ops.ResizeOp;
import org.tensorflow.lite.support.metadata.MetadataExtractor;
import org.tensorflow.lite.support.model.Model;
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer;

public final class  WhiteboxCartoonGanDr {
    private  int sourceImageHeight;
    private  int sourceImageWidth;
    private  int cartoonizedImageHeight;
    private int cartoonizedImageWidth;
    /**
     * Loaded once in the constructor and shared by both process overloads; close releases it.
     */
    private final Model model;
    private final ImageProcessor sourceImageProcessor;
    private final ImageProcessor cartoonizedImagePostProcessor;

    private WhiteboxCartoonGanDr(Context context, Model.Options options)
            throws IOException {
        model = Model.createModel(context, "whitebox_cartoon_gan_dr.tflite", options);
        new MetadataExtractor(model.getData());
        // Resizes to 512x512 by nearest neighbour, then applies (x - 127.5) / 127.5, so pixel 0
        // becomes -1.0, 127.5 becomes 0.0 and 255 becomes 1.0, and ends as FLOAT32.
        sourceImageProcessor = new ImageProcessor.Builder()
                .add(new ResizeOp(512, 512, ResizeOp.ResizeMethod.NEAREST_NEIGHBOR))
                .add(new NormalizeOp(new float[]{127.5f}, new float[]{127.5f}))
                .add(new QuantizeOp(0.0f, 0.0f))
                .add(new CastOp(DataType.FLOAT32))
                .build();
        // Inverts the input scaling with (x - (-1)) / (1 / 127.5) = (x + 1) * 127.5, so a model
        // output of -1.0 gives 0, 0.0 gives 127.5 and 1.0 gives 255, then casts to UINT8.
        cartoonizedImagePostProcessor = new ImageProcessor.Builder()
                .add(new DequantizeOp(0.0f, 0.0f))
                .add(new NormalizeOp(new float[]{-1.0f}, new float[]{1.0f/127.5f}))
                .add(new CastOp(DataType.UINT8))
                .build();
    }

    /**
     * Creates interpreter and loads associated files if needed.
     *
     * @throws IOException if an I/O error occurs when loading the tflite model.
     */
    public static WhiteboxCartoonGanDr newInstance(Context context) throws IOException {
        // Builds default options; the second overload lets the caller pass its own.
        Model.Options opt = new Model.Options.Builder().build();
        return new WhiteboxCartoonGanDr(context, opt);
    }

    /**
     * Creates interpreter and loads associated files if needed.
     *
     * @throws IOException if an I/O error occurs when loading the tflite model.
     */
    public static WhiteboxCartoonGanDr newInstance(Context context,
            Model.Options options) throws IOException {
        return new WhiteboxCartoonGanDr(context, options);
    }

    /** Preprocesses the source image and runs the model on it. */
    public Outputs process(TensorImage sourceImage){
        sourceImageHeight = sourceImage.getHeight();
        sourceImageWidth = sourceImage.getWidth();
        TensorImage processedImage = sourceImageProcessor.process(sourceImage);
        // Each call allocates a fresh Outputs with its own buffer, so results returned by earlier
        // calls are not overwritten.
        Outputs outputs = new Outputs(model);
        // Feeds one input and receives output tensor 0 into the buffer that Outputs registered
        // under key 0.
        model.run(new Object[] {processedImage.getBuffer()}, outputs.getBuffer());
        return outputs;
    }

    /**
     * After this the shared model is released, so neither process overload can be called on this
     * instance again.
     */
    public void close() {
        model.close();
    }

    /** Outputs for a model. */
    public class Outputs {
        private TensorImage cartoonizedImage;

        /**
         * Creates Outputs which wraps output buffers to support various types.
         *
         * @param model The model to generate output.
         */
        private Outputs(Model model) {
            // Output storage is FLOAT32 and sized from output tensor 0's shape, so it matches what
            // the model writes during run.
            cartoonizedImage =
                    new TensorImage(DataType.FLOAT32);
            cartoonizedImage.load(
                    TensorBuffer.createFixedSize(
                            model.getOutputTensorShape(0), DataType.FLOAT32));
        }

        public TensorImage getCartoonizedImageAsTensorImage() {
            // Runs the post-processor on every call, giving 0..255 pixel values instead of the
            // model's raw floats.
            return  cartoonizedImagePostProcessor.process(cartoonizedImage);
        }

        public TensorBuffer getCartoonizedImageAsTensorBuffer() {
            // Applies the same post-processing as the TensorImage getter and returns only the
            // underlying buffer.
            return
            cartoonizedImagePostProcessor.process(cartoonizedImage).getTensorBuffer();
        }

        /** Returns the buffers for this model's output{@link Map} */
        private Map<Integer, Object> getBuffer() {
            // Key 0 is the model's output tensor index that model.run writes into.
            Map<Integer, Object> outputs = new HashMap<>();
            outputs.put(0, cartoonizedImage.getBuffer());
            return outputs;
        }
    }

    /**
     * Skips sourceImageProcessor entirely, so the caller must supply data already matching the
     * model's input shape, type and -1..1 scaling.
     */
    public Outputs process(TensorBuffer sourceImage){
        
        Outputs outputs = new Outputs(model);
        model.run(new Object[] {sourceImage.getBuffer()}, outputs.getBuffer());
        return outputs;
    }
}
