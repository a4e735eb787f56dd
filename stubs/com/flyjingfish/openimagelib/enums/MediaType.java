// Stands in for OpenImage's MediaType (com.flyjingfish.openimagelib.enums), which no registry here serves.
package com.flyjingfish.openimagelib.enums;

public enum MediaType {
    IMAGE
}
