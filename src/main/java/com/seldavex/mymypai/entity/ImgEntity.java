/*
 * Wraps an image URL String in a public, directly writable field.
 */
package com.seldavex.mymypai.entity;

import java.io.Serializable;

public class ImgEntity implements Serializable{
    public String imgUrl;

    public ImgEntity() {
    }

    public ImgEntity(String string){
        imgUrl=string;
    }


}
