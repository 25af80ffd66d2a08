package app.image;

import com.opensource.svgaplayer.SVGADynamicEntity;

/**
 * Callback that receives a loaded SvgaEntity.
 */
public abstract class ResultCallback {

    public abstract void dispatch(SVGADynamicEntity item);
}
