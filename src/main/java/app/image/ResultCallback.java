package app.image;

import svga.SvgaEntity;

/**
 * Callback that receives a loaded SvgaEntity.
 */
public abstract class ResultCallback {

    public abstract void dispatch(SvgaEntity item);
}
