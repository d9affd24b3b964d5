/*
 * Implements AES-CCM authenticated encryption with a 4-byte MIC, plus helpers for hex output and
 * key-hash checks. encrypt and decrypt each pick either the default key or the specific key. They
 * build the counter key stream with ccmComputeS and the CBC-MAC with ccmComputeT, then combine
 * them by XOR: counter block 0 masks the MIC and the blocks after it mask the payload. The
 * specific key exists only after setKey has been called on the single instance returned by
 * getInstance; until then, specific-key calls return null or false.
 */
package com.telvevel.moble;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class mobleCrypt {

  /**
   * Selects which stored key bytes isKeyHash folds into a hash.
   */
  enum KeyType
  {
    DEFAULT_KEY,
    SPECIFIC_KEY

  }

  static mobleCrypt mInstance;
  final byte[] mDefaultMeshKey = new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };
  private SecretKey mDefaultKey = new SecretKeySpec( mDefaultMeshKey, "AES" );
  /**
   * Raw bytes of the specific key, kept next to mKey so isKeyHash can hash them; null until setKey
   * runs.
   */
  byte[] mMeshKey = null;
  private SecretKey mKey = null;

  private mobleCrypt() {}

  static mobleCrypt getInstance()
  {
    // Created lazily on the first call; every later call returns that same instance, so a key set
    // through setKey is shared by all callers.
    if ( mInstance == null ) mInstance = new mobleCrypt();
    return mInstance;
  }

  boolean setKey( byte[] key )
  {
    // Copies the caller's array so later changes to it do not alter the stored key; mKey is then
    // built from the copy.
    mMeshKey = Arrays.copyOf( key, key.length );
    mKey = new SecretKeySpec( mMeshKey, "AES" );
    if ( mKey == null ) mMeshKey = null;

    return mKey != null;
  }

  // convert a byte array to a hex string

  public static String array2hex( byte[] bytes ) {

    // Emits two upper-case hex digits per byte, high nibble first, so 0xA5 gives "A5"; the & 0x0F
    // strips the sign extension of negative bytes, and an empty array gives an empty string.
    final char[] hexArray = new char[] { '0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F' };
    StringBuffer sb = new StringBuffer();

    for ( int i = 0; i < bytes.length; i++ )
    {
      sb.append( hexArray[( bytes[i] >> 4 ) & 0x0F] );
      sb.append( hexArray[( bytes[i] >> 0 ) & 0x0F] );
    }
    return sb.toString();
  }

  // copy a List<Byte> into a byte array

  private static byte[] listToArray( List<Byte> listOfByte )
  {
    // Unboxes the list in order into a new array of the same size, because the Cipher calls take a
    // byte array.
    byte[] array = new byte[listOfByte.size()];

    for ( int i = 0; i < listOfByte.size(); ++i )
    {
      array[i] = listOfByte.get( i ).byteValue();
    }

    return array;
  }

  // appends one 16-byte counter block: flags, nonce, then the block index
  // written big-endian into the trailing padding bytes

  private static void appendCounterBlock( List<Byte> counterBlock, byte[] nonce, int positionInMessage )
  {
    // With a 13-byte nonce, nLength is 2, so the flags byte is 1 and flags plus nonce fill 14
    // bytes; pad16 then adds 2 zero bytes to complete the 16-byte block.
    int nLength = 15 - nonce.length;
    counterBlock.add( Byte.valueOf( (byte) ( nLength - 1 ) ) );

    for ( byte b : nonce )
    {
      counterBlock.add( Byte.valueOf( b ) );
    }

    // pad16 is applied to the whole list size, so even when earlier blocks are already in the list
    // (a multiple of 16 bytes) it still gives the room left in the current block.
    int nPadding = pad16( counterBlock.size() );

    for ( int i = 0; i < nPadding; ++i )
    {
      counterBlock.add( Byte.valueOf( (byte) 0 ) );
    }

    int tempMessagePosition = positionInMessage;

    // Writes the block index big-endian from the last byte backward, so index 1 with 2 padding
    // bytes gives 00 01; higher bits that do not fit are dropped.
    for ( int i = 0; i < nPadding; ++i )
    {
      counterBlock.set( counterBlock.size() - i - 1, Byte.valueOf( (byte) tempMessagePosition ) );
      tempMessagePosition >>>= 8;
    }
  }

  private static byte[] xorArrays( byte[] a, byte[] b )
  {
    // The result is as long as the shorter input, which is how encrypt and decrypt mask the 4-byte
    // MIC with only the first 4 bytes of the key stream.
    int n = Math.min( a.length, b.length );
    byte[] o = new byte[n];

    for ( int i = 0; i < n; ++i )
    {
      o[i] = (byte) ( a[i] ^ b[i] );
    }

    return o;
  }

  // ccmComputeT computes the CBC-MAC of AES-CCM.
  // returned CBC-MAC is sliced to first 4 bytes.

  private byte[] ccmComputeT( byte[] nonce, byte[] aData, byte[] m, SecretKey keyObject )
  {
    // Builds the MAC input as block 0, then, if aData is non-empty, a 2-byte big-endian aData
    // length, aData and zero padding to 16, and finally the message zero-padded to 16.
    int nLength = 15 - nonce.length;

    byte[] block0 = new byte[16];

    // The flags byte takes nLength - 1 in its low bits, 0x40 when aData is present, and 0x08,
    // which marks a 4-byte MIC.
    block0[0] = (byte) ( nLength - 1 ); // isolates the flags
    block0[0] |= ( aData.length > 0 ? 0x40 : 0x00 );
    block0[0] |= ( 0x08 );

    System.arraycopy( nonce, 0, block0, 1, nonce.length );

    final int mLen = m.length;
    int value = mLen;

    // Stores the message length big-endian in the last nLength bytes; a 13-byte nonce and a
    // 10-byte message give 00 0A in bytes 14 and 15.
    for ( int i = 0; i < nLength; ++i ) {
      block0[15 - i] = (byte) value;
      value >>>= 8;
    }

    List<Byte> CBC_Y_in = new ArrayList<Byte>();

    for ( int i = 0; i < 16; ++i ) {
      CBC_Y_in.add( Byte.valueOf( block0[i] ) );
    }

    // we only have a single aData in this implementation

    if ( aData.length > 0 ) {

      CBC_Y_in.add( Byte.valueOf( (byte) ( aData.length >> 8 ) ) ); // MSB
      CBC_Y_in.add( Byte.valueOf( (byte) ( aData.length >> 0 ) ) ); // LSB

      for ( byte b : aData ) {
        CBC_Y_in.add( Byte.valueOf( b ) );
      }

      // Pads the aData section to a block boundary so that the message starts on a new block.
      int nPadding = pad16( CBC_Y_in.size() );

      for ( int i = 0; i < nPadding; ++i ) {
        CBC_Y_in.add( Byte.valueOf( (byte) 0x00 ) );
      }
    }

    for ( byte b : m ) {
      CBC_Y_in.add( Byte.valueOf( b ) );
    }

    int nPadding = pad16( CBC_Y_in.size() );

    for ( int i = 0; i < nPadding; ++i ) {
      CBC_Y_in.add( Byte.valueOf( (byte) 0x00 ) );
    }

    try {

      // In CBC mode the last ciphertext block depends on every input block, so it serves as the
      // MAC; only its first 4 bytes are kept.
      Cipher c = Cipher.getInstance( "AES/CBC/NoPadding" );
      byte[] iv = new byte[16];
      c.init( Cipher.ENCRYPT_MODE, keyObject, new IvParameterSpec( iv ) );

      byte[] x = c.doFinal( listToArray( CBC_Y_in ) );

      return Arrays.copyOfRange( x, x.length - 16, x.length - 16 + 4 );
    }
    catch ( NoSuchAlgorithmException e ) {
      e.printStackTrace();
    }
    catch ( NoSuchPaddingException e ) {
      e.printStackTrace();
    }
    catch ( InvalidKeyException e ) {
      e.printStackTrace();
    }
    catch ( InvalidAlgorithmParameterException e ) {
      e.printStackTrace();
    }
    catch ( IllegalBlockSizeException e ) {
      e.printStackTrace();
    }
    catch ( BadPaddingException e ) {
      e.printStackTrace();
    }

    // Any cryptographic failure is printed and reported as null, which encrypt passes on as a null
    // result and decrypt treats as a MIC mismatch.
    return null;
  }

  // ccmComputeS computes the key stream of AES-CCM: the encrypted counter blocks
  // for nMediumBlocks blocks.

  private byte[] ccmComputeS( byte[] nonce, int nMediumBlocks, SecretKey keyObject )
  {
    // Concatenates counter blocks 0 to nMediumBlocks - 1 and encrypts them in one ECB call, which
    // handles each 16-byte block on its own and yields the key stream; returns null on failure.
    ArrayList<Byte> out = new ArrayList<Byte>();

    for ( int i = 0; i < nMediumBlocks; ++i ) {

      appendCounterBlock( out, nonce, i );
    }

    byte[] x = null;

    try {

      Cipher c = Cipher.getInstance( "AES/ECB/NoPadding" );
      c.init( Cipher.ENCRYPT_MODE, keyObject );
      x = c.doFinal( listToArray( out ) );
    }
    catch ( NoSuchAlgorithmException e ) {
      e.printStackTrace();
    }
    catch ( NoSuchPaddingException e ) {
      e.printStackTrace();
    }
    catch ( InvalidKeyException e ) {
      e.printStackTrace();
    }
    catch ( IllegalBlockSizeException e ) {
      e.printStackTrace();
    }
    catch ( BadPaddingException e ) {
      e.printStackTrace();
    }

    return x;
  }

  // Encrypts payload and appends the 4-byte encrypted MIC.
  // isDefaultKey selects the default mesh key instead of the specific key.

  byte[] encrypt(
                 byte[] nonce,
                 byte[] aData,
                 byte[] payload,
                 boolean isDefaultKey )
  {
    SecretKey keyObject = isDefaultKey ? mDefaultKey : mKey;

    if ( keyObject == null ) return null;

    byte[] T4 = ccmComputeT( nonce, aData, payload, keyObject );
    // One block for the MIC plus one per started 16 payload bytes: 10 bytes give 0 + 1 + 1 = 2
    // blocks (32 bytes of S), 16 bytes give 1 + 1 + 0 = 2, and an empty payload gives 1.
    int nMediumBlocks = ( payload.length >> 4 ) + 1 + ( ( payload.length & 0x0F ) == 0 ? 0 : 1 );
    byte[] S = ccmComputeS( nonce, nMediumBlocks, keyObject );

    if ( S == null || T4 == null ) return null; // some exception created null

    byte[] EncT4 = xorArrays( T4, S );
    // The payload is masked from byte 16 of S onward, skipping counter block 0, which is reserved
    // for the MIC.
    byte[] EM = xorArrays( payload, Arrays.copyOfRange( S, 16, S.length ) ); // starting at 16

    byte[] output = new byte[EncT4.length + EM.length];
    // The output is the encrypted payload followed by the 4-byte encrypted MIC, so its length is
    // the payload length plus 4.
    System.arraycopy( EM, 0, output, 0, EM.length );
    System.arraycopy( EncT4, 0, output, EM.length, EncT4.length );

    return output;
  }

  // Decrypts msg (payload followed by the 4-byte encrypted MIC) and returns the
  // payload only if the MIC matches.
  // isDefaultKey selects the default mesh key instead of the specific key.
  byte[] decrypt(
                 byte[] nonce,
                 byte[] aData,
                 byte[] msg,
                 boolean isDefaultKey )
  {
    SecretKey keyObject = isDefaultKey ? mDefaultKey : mKey;

    if ( keyObject == null ) return null;

    if ( msg == null || msg.length < 4 ) return null;

    // n is the payload length; a 4-byte msg gives n = 0 and a single key-stream block.
    int n = ( msg.length - 4 );
    int nMediumBlocks = ( n >> 4 ) + 1 + ( ( n & 0x0F ) == 0 ? 0 : 1 );
    byte[] S = ccmComputeS( nonce, nMediumBlocks, keyObject );
    byte[] EncT4 = Arrays.copyOfRange( msg, n, msg.length );
    byte[] EncM = Arrays.copyOfRange( msg, 0, n );

    if ( S != null ) {
      byte[] M = xorArrays( EncM, Arrays.copyOfRange( S, 16, S.length ) );
      byte[] T4 = xorArrays( EncT4, S );

      // The MIC is recomputed over the recovered plaintext and compared with the decrypted one; a
      // mismatch, or a failed key stream or MAC, yields null, never unverified data.
      byte[] testingT4 = ccmComputeT( nonce, aData, M, keyObject );

      if ( Arrays.equals( T4, testingT4 ) ) {
        return M;
      }
    }

    return null;
  }

  // hash bytes are compared least significant byte first

  boolean isKeyHash( byte[] hashedKey, KeyType keyType )
  {
    byte[] key = null;
    switch ( keyType )
    {
    case SPECIFIC_KEY:
      key = mMeshKey;
      break;
    case DEFAULT_KEY:
      key = mDefaultMeshKey;
      break;
    default:
      return false;
    }

    if ( key == null ) return false;

    int k = 0;
    for ( byte b : key ) {
      // Folds the signed key bytes into an int with k * 13 + b + 17, wrapping on overflow; key {1,
      // 2} gives 18 and then 18 * 13 + 2 + 17 = 253.
      k = ( k * 13 + b + 17 );
    }

    int expected = k;

    // Compares each hashedKey byte with the next lower byte of the result, so for 253 both {0xFD}
    // and {0xFD, 0x00} match; only as many bytes as hashedKey holds are checked.
    for ( byte b : hashedKey ) {
      if ( ( b & 0xFF ) != ( expected & 0xFF ) ) {
        return false;
      }
      expected >>>= 8;
    }

    return true;
  }

  // simulates ((~nElements + 1) & (BLOCK_SIZE_BYTES-1))

  private static int pad16( int nElements )
  {
    // Returns how many zero bytes reach the next multiple of 16: 14 gives 2, 17 gives 15, 32 gives
    // 0.
    return ( 16 - ( nElements & 0x000F ) ) & 0x000F;
  }
}
