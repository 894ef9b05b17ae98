/*
 * Decodes an SVGA asset through SVGAParser, using the application context. On completion it builds
 * a drawable and starts the animation with the requested loop count. A null result or an error
 * does nothing. The two-argument form passes -1 as the loop count.
 */
package com.lorrivel;

import welrotra.easycleanphone.professionalapp.MyAPP;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

public class SvgLoader {


    public static void loadSvg(final SVGAImageView view, String path) {
        loadSvg(view, path, -1);
    }


    public static void loadSvg(final SVGAImageView view, String path, int loops) {
        new SVGAParser(MyAPP.getInstance()).decodeFromAssets(path, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                // Loops are set before the drawable and before startAnimation, so they apply to
                // this run.
                if (svgaVideoEntity == null) return;
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                view.setLoops(loops);
                view.setImageDrawable(drawable);
                view.setClearsAfterStop(false);
                view.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
    }

}
