/*
 * bloodcry: the native half of com.module.bloodcry.BloodCry (JNI, libcrypto).
 *
 * init(Context) gives the app's sign: base64 of the SHA-1 of the package name (28 chars).
 * bloodCry(data, cryMode, codeMode) encrypts (0 AES_ECB, 1 DES_ECB, 2 DES_CBC, PKCS#7 padding)
 * and then encodes (0 BASE64, 1 HEX upper case) into text bytes; bloodDecry undoes it (HEX in
 * either case). Failures throw java.io.IOException.
 *
 * Build: gcc -shared -fPIC -O2 -I$JAVA_HOME/include -I$JAVA_HOME/include/linux \
 *            src/main/c/bloodcry.c -o target/native/libbloodcry.so -lcrypto
 */
#define OPENSSL_SUPPRESS_DEPRECATED

#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <openssl/des.h>
#include <openssl/evp.h>
#include <openssl/sha.h>

/* The protocol's keys; the config server stand-in (stubs/configserver) uses the same. */
static const unsigned char AES_KEY[16] = "BloodCryAesKey16";
static const unsigned char DES_KEY[8] = "BldCryDs";
static const unsigned char DES_IV[8] = "BldCryIv";

#define MODE_AES_ECB 0
#define MODE_DES_ECB 1
#define MODE_DES_CBC 2

#define MODE_BASE64 0
#define MODE_HEX 1

static void throw_io(JNIEnv *env, const char *msg) {
    jclass cls = (*env)->FindClass(env, "java/io/IOException");
    if (cls != NULL) {
        (*env)->ThrowNew(env, cls, msg);
    }
}

static unsigned char *aes_ecb(const unsigned char *in, int len, int enc, int *out_len) {
    EVP_CIPHER_CTX *ctx = EVP_CIPHER_CTX_new();
    unsigned char *out = malloc(len + 16);
    int n = 0, fin = 0;
    int ok = ctx != NULL && out != NULL
            && EVP_CipherInit_ex(ctx, EVP_aes_128_ecb(), NULL, AES_KEY, NULL, enc)
            && EVP_CipherUpdate(ctx, out, &n, in, len)
            && EVP_CipherFinal_ex(ctx, out + n, &fin);
    EVP_CIPHER_CTX_free(ctx);
    if (!ok) {
        free(out);
        return NULL;
    }
    *out_len = n + fin;
    return out;
}

static unsigned char *des_crypt(const unsigned char *in, int len, int cbc, int enc, int *out_len) {
    DES_key_schedule ks;
    DES_cblock iv;
    unsigned char *src;
    unsigned char *out;
    int n = len;
    int i;

    if (enc) {
        int pad = 8 - len % 8;
        n = len + pad;
        src = malloc(n);
        if (src == NULL) {
            return NULL;
        }
        memcpy(src, in, len);
        memset(src + len, pad, pad);
    } else {
        if (len == 0 || len % 8 != 0) {
            return NULL;
        }
        src = (unsigned char *) in;
    }
    out = malloc(n);
    if (out != NULL) {
        DES_set_key_unchecked((const_DES_cblock *) DES_KEY, &ks);
        if (cbc) {
            memcpy(iv, DES_IV, 8);
            DES_ncbc_encrypt(src, out, n, &ks, &iv, enc ? DES_ENCRYPT : DES_DECRYPT);
        } else {
            for (i = 0; i < n; i += 8) {
                DES_ecb_encrypt((const_DES_cblock *) (src + i), (DES_cblock *) (out + i), &ks,
                                enc ? DES_ENCRYPT : DES_DECRYPT);
            }
        }
    }
    if (enc) {
        free(src);
    }
    if (out == NULL) {
        return NULL;
    }
    if (!enc) {
        int pad = out[n - 1];
        if (pad < 1 || pad > 8) {
            free(out);
            return NULL;
        }
        for (i = n - pad; i < n; i++) {
            if (out[i] != pad) {
                free(out);
                return NULL;
            }
        }
        n -= pad;
    }
    *out_len = n;
    return out;
}

static unsigned char *run_cipher(const unsigned char *in, int len, int mode, int enc, int *out_len) {
    switch (mode) {
        case MODE_AES_ECB:
            return aes_ecb(in, len, enc, out_len);
        case MODE_DES_ECB:
            return des_crypt(in, len, 0, enc, out_len);
        case MODE_DES_CBC:
            return des_crypt(in, len, 1, enc, out_len);
        default:
            return NULL;
    }
}

static int hex_digit(unsigned char c) {
    if (c >= '0' && c <= '9') return c - '0';
    if (c >= 'A' && c <= 'F') return c - 'A' + 10;
    if (c >= 'a' && c <= 'f') return c - 'a' + 10;
    return -1;
}

static unsigned char *encode(const unsigned char *in, int len, int mode, int *out_len) {
    static const char HEX[] = "0123456789ABCDEF";
    unsigned char *out;
    int i;

    if (mode == MODE_BASE64) {
        out = malloc(4 * ((len + 2) / 3) + 1);
        if (out == NULL) {
            return NULL;
        }
        *out_len = EVP_EncodeBlock(out, in, len);
        return out;
    }
    if (mode == MODE_HEX) {
        out = malloc(2 * len + 1);
        if (out == NULL) {
            return NULL;
        }
        for (i = 0; i < len; i++) {
            out[2 * i] = HEX[in[i] >> 4];
            out[2 * i + 1] = HEX[in[i] & 0x0f];
        }
        *out_len = 2 * len;
        return out;
    }
    return NULL;
}

static unsigned char *decode(const unsigned char *in, int len, int mode, int *out_len) {
    unsigned char *out;
    int i;

    if (mode == MODE_BASE64) {
        int n, pad = 0;
        if (len % 4 != 0) {
            return NULL;
        }
        out = malloc(3 * (len / 4) + 1);
        if (out == NULL) {
            return NULL;
        }
        n = EVP_DecodeBlock(out, in, len);
        if (n < 0) {
            free(out);
            return NULL;
        }
        /* EVP_DecodeBlock counts the '=' padding as zero bytes. */
        while (pad < 2 && len - 1 - pad >= 0 && in[len - 1 - pad] == '=') {
            pad++;
        }
        *out_len = n - pad;
        return out;
    }
    if (mode == MODE_HEX) {
        if (len % 2 != 0) {
            return NULL;
        }
        out = malloc(len / 2 + 1);
        if (out == NULL) {
            return NULL;
        }
        for (i = 0; i < len; i += 2) {
            int hi = hex_digit(in[i]);
            int lo = hex_digit(in[i + 1]);
            if (hi < 0 || lo < 0) {
                free(out);
                return NULL;
            }
            out[i / 2] = (unsigned char) (hi << 4 | lo);
        }
        *out_len = len / 2;
        return out;
    }
    return NULL;
}

static jbyteArray to_java(JNIEnv *env, const unsigned char *data, int len) {
    jbyteArray result = (*env)->NewByteArray(env, len);
    if (result != NULL) {
        (*env)->SetByteArrayRegion(env, result, 0, len, (const jbyte *) data);
    }
    return result;
}

JNIEXPORT jstring JNICALL
Java_com_module_bloodcry_BloodCry_init(JNIEnv *env, jobject thiz, jobject context) {
    unsigned char digest[SHA_DIGEST_LENGTH];
    unsigned char sign[4 * ((SHA_DIGEST_LENGTH + 2) / 3) + 1];
    jclass cls = (*env)->GetObjectClass(env, context);
    jmethodID getPackageName = (*env)->GetMethodID(env, cls, "getPackageName", "()Ljava/lang/String;");
    jstring packageName;
    const char *chars;

    if (getPackageName == NULL) {
        return NULL;
    }
    packageName = (jstring) (*env)->CallObjectMethod(env, context, getPackageName);
    if ((*env)->ExceptionCheck(env) || packageName == NULL) {
        return NULL;
    }
    chars = (*env)->GetStringUTFChars(env, packageName, NULL);
    if (chars == NULL) {
        return NULL;
    }
    SHA1((const unsigned char *) chars, strlen(chars), digest);
    (*env)->ReleaseStringUTFChars(env, packageName, chars);
    EVP_EncodeBlock(sign, digest, SHA_DIGEST_LENGTH);
    return (*env)->NewStringUTF(env, (const char *) sign);
}

JNIEXPORT jbyteArray JNICALL
Java_com_module_bloodcry_BloodCry_bloodCry(JNIEnv *env, jobject thiz, jbyteArray data, jint cryMode, jint codeMode) {
    int len = (*env)->GetArrayLength(env, data);
    int cipher_len = 0, text_len = 0;
    unsigned char *cipher, *text;
    jbyteArray result;
    jbyte *in = (*env)->GetByteArrayElements(env, data, NULL);

    if (in == NULL) {
        return NULL;
    }
    cipher = run_cipher((const unsigned char *) in, len, cryMode, 1, &cipher_len);
    (*env)->ReleaseByteArrayElements(env, data, in, JNI_ABORT);
    if (cipher == NULL) {
        throw_io(env, "bloodCry: encryption failed");
        return NULL;
    }
    text = encode(cipher, cipher_len, codeMode, &text_len);
    free(cipher);
    if (text == NULL) {
        throw_io(env, "bloodCry: encoding failed");
        return NULL;
    }
    result = to_java(env, text, text_len);
    free(text);
    return result;
}

JNIEXPORT jbyteArray JNICALL
Java_com_module_bloodcry_BloodCry_bloodDecry(JNIEnv *env, jobject thiz, jbyteArray data, jint cryMode, jint codeMode) {
    int len = (*env)->GetArrayLength(env, data);
    int cipher_len = 0, plain_len = 0;
    unsigned char *cipher, *plain;
    jbyteArray result;
    jbyte *in = (*env)->GetByteArrayElements(env, data, NULL);

    if (in == NULL) {
        return NULL;
    }
    cipher = decode((const unsigned char *) in, len, codeMode, &cipher_len);
    (*env)->ReleaseByteArrayElements(env, data, in, JNI_ABORT);
    if (cipher == NULL) {
        throw_io(env, "bloodDecry: decoding failed");
        return NULL;
    }
    plain = run_cipher(cipher, cipher_len, cryMode, 0, &plain_len);
    free(cipher);
    if (plain == NULL) {
        throw_io(env, "bloodDecry: decryption failed");
        return NULL;
    }
    result = to_java(env, plain, plain_len);
    free(plain);
    return result;
}
