/*
 * Holds POSPrinter property values in plain fields. Each getter returns its field, and each setter
 * only stores the value it is given, with no range check and no event. A field that has no setter
 * keeps its Java default of 0, false or null, so its getter always returns that default.
 */
package com.bxl.services.posprinter;

/**
 * Stand-in for the printer vendor's POSPrinterProperties: the POSPrinter properties that the
 * service reads and writes, as plain fields with the getters and setters that the service, its base
 * class and the printer models call. Nothing else.
 */
public class POSPrinterProperties
{
  private int capRecRuledLine;
  private int capSlpRuledLine;
  private boolean capCompareFirmwareVersion;
  private boolean capConcurrentPageMode;
  private boolean capRecPageMode;
  private boolean capSlpPageMode;
  private boolean capUpdateFirmware;
  private String pageModeArea;
  private int pageModeDescriptor;
  private int pageModeHorizontalPosition;
  private String pageModePrintArea;
  private int pageModePrintDirection;
  private int pageModeStation;
  private int pageModeVerticalPosition;
  private boolean capStatisticsReporting;
  private boolean capUpdateStatistics;
  private boolean capMapCharacterSet;
  private boolean mapCharacterSet;
  private String recBitmapRotationList;
  private String slpBitmapRotationList;
  private int capJrnCartridgeSensor;
  private int capJrnColor;
  private int capRecCartridgeSensor;
  private int capRecColor;
  private int capRecMarkFeed;
  private boolean capSlpBothSidesPrint;
  private int capSlpCartridgeSensor;
  private int capSlpColor;
  private int cartridgeNotify;
  private int jrnCartridgeState;
  private int jrnCurrentCartridge;
  private int recCartridgeState;
  private int recCurrentCartridge;
  private int slpCartridgeState;
  private int slpCurrentCartridge;
  private int slpPrintSide;
  private int capPowerReporting;
  private int powerNotify;
  private int powerState;
  private int capCharacterSet;
  private boolean capConcurrentJrnRec;
  private boolean capConcurrentJrnSlp;
  private boolean capConcurrentRecSlp;
  private boolean capCoverSensor;
  private boolean capJrn2Color;
  private boolean capJrnBold;
  private boolean capJrnDhigh;
  private boolean capJrnDwide;
  private boolean capJrnDwideDhigh;
  private boolean capJrnEmptySensor;
  private boolean capJrnItalic;
  private boolean capJrnNearEndSensor;
  private boolean capJrnPresent;
  private boolean capJrnUnderline;
  private boolean capRec2Color;
  private boolean capRecBarCode;
  private boolean capRecBitmap;
  private boolean capRecBold;
  private boolean capRecDhigh;
  private boolean capRecDwide;
  private boolean capRecDwideDhigh;
  private boolean capRecEmptySensor;
  private boolean capRecItalic;
  private boolean capRecLeft90;
  private boolean capRecNearEndSensor;
  private boolean capRecPapercut;
  private boolean capRecPresent;
  private boolean capRecRight90;
  private boolean capRecRotate180;
  private boolean capRecStamp;
  private boolean capRecUnderline;
  private boolean capSlp2Color;
  private boolean capSlpBarCode;
  private boolean capSlpBitmap;
  private boolean capSlpBold;
  private boolean capSlpDhigh;
  private boolean capSlpDwide;
  private boolean capSlpDwideDhigh;
  private boolean capSlpEmptySensor;
  private boolean capSlpFullslip;
  private boolean capSlpItalic;
  private boolean capSlpLeft90;
  private boolean capSlpNearEndSensor;
  private boolean capSlpPresent;
  private boolean capSlpRight90;
  private boolean capSlpRotate180;
  private boolean capSlpUnderline;
  private boolean capTransaction;
  private boolean asyncMode;
  private int characterSet;
  private int optReorderForFarsi;
  private String characterSetList;
  private boolean coverOpen;
  private int errorLevel;
  private int errorStation;
  private String errorString;
  private boolean flagWhenIdle;
  private String fontTypefaceList;
  private boolean jrnEmpty;
  private boolean jrnLetterQuality;
  private int jrnLineChars;
  private String jrnLineCharsList;
  private int jrnLineHeight;
  private int jrnLineSpacing;
  private int jrnLineWidth;
  private boolean jrnNearEnd;
  private int mapMode;
  private int outputID;
  private String recBarCodeRotationList;
  private boolean recEmpty;
  private boolean recLetterQuality;
  private int recLineChars;
  private String recLineCharsList;
  private int recLineHeight;
  private int recLineSpacing;
  private int recLinesToPaperCut;
  private int recLineWidth;
  private boolean recNearEnd;
  private int recSidewaysMaxChars;
  private int recSidewaysMaxLines;
  private int rotateSpecial;
  private String slpBarCodeRotationList;
  private boolean slpEmpty;
  private boolean slpLetterQuality;
  private int slpLineChars;
  private String slpLineCharsList;
  private int slpLineHeight;
  private int slpLinesNearEndToEnd;
  private int slpLineSpacing;
  private int slpLineWidth;
  private int slpMaxLines;
  private boolean slpNearEnd;
  private int slpSidewaysMaxChars;
  private int slpSidewaysMaxLines;

  public int getCapRecRuledLine() { return capRecRuledLine; }
  public int getCapSlpRuledLine() { return capSlpRuledLine; }
  public boolean isCapCompareFirmwareVersion() { return capCompareFirmwareVersion; }
  public boolean isCapConcurrentPageMode() { return capConcurrentPageMode; }
  public boolean isCapRecPageMode() { return capRecPageMode; }
  public boolean isCapSlpPageMode() { return capSlpPageMode; }
  public boolean isCapUpdateFirmware() { return capUpdateFirmware; }
  public String getPageModeArea() { return pageModeArea; }
  public int getPageModeDescriptor() { return pageModeDescriptor; }
  public int getPageModeHorizontalPosition() { return pageModeHorizontalPosition; }
  public String getPageModePrintArea() { return pageModePrintArea; }
  public int getPageModePrintDirection() { return pageModePrintDirection; }
  public int getPageModeStation() { return pageModeStation; }
  public int getPageModeVerticalPosition() { return pageModeVerticalPosition; }
  public boolean isCapStatisticsReporting() { return capStatisticsReporting; }
  public boolean isCapUpdateStatistics() { return capUpdateStatistics; }
  public boolean isCapMapCharacterSet() { return capMapCharacterSet; }
  public boolean isMapCharacterSet() { return mapCharacterSet; }
  public String getRecBitmapRotationList() { return recBitmapRotationList; }
  public String getSlpBitmapRotationList() { return slpBitmapRotationList; }
  public int getCapJrnCartridgeSensor() { return capJrnCartridgeSensor; }
  public int getCapJrnColor() { return capJrnColor; }
  public int getCapRecCartridgeSensor() { return capRecCartridgeSensor; }
  public int getCapRecColor() { return capRecColor; }
  public int getCapRecMarkFeed() { return capRecMarkFeed; }
  public boolean isCapSlpBothSidesPrint() { return capSlpBothSidesPrint; }
  public int getCapSlpCartridgeSensor() { return capSlpCartridgeSensor; }
  public int getCapSlpColor() { return capSlpColor; }
  public int getCartridgeNotify() { return cartridgeNotify; }
  public int getJrnCartridgeState() { return jrnCartridgeState; }
  public int getJrnCurrentCartridge() { return jrnCurrentCartridge; }
  public int getRecCartridgeState() { return recCartridgeState; }
  public int getRecCurrentCartridge() { return recCurrentCartridge; }
  public int getSlpCartridgeState() { return slpCartridgeState; }
  public int getSlpCurrentCartridge() { return slpCurrentCartridge; }
  public int getSlpPrintSide() { return slpPrintSide; }
  public int getCapPowerReporting() { return capPowerReporting; }
  public int getPowerNotify() { return powerNotify; }
  public int getPowerState() { return powerState; }
  public int getCapCharacterSet() { return capCharacterSet; }
  public boolean isCapConcurrentJrnRec() { return capConcurrentJrnRec; }
  public boolean isCapConcurrentJrnSlp() { return capConcurrentJrnSlp; }
  public boolean isCapConcurrentRecSlp() { return capConcurrentRecSlp; }
  public boolean isCapCoverSensor() { return capCoverSensor; }
  public boolean isCapJrn2Color() { return capJrn2Color; }
  public boolean isCapJrnBold() { return capJrnBold; }
  public boolean isCapJrnDhigh() { return capJrnDhigh; }
  public boolean isCapJrnDwide() { return capJrnDwide; }
  public boolean isCapJrnDwideDhigh() { return capJrnDwideDhigh; }
  public boolean isCapJrnEmptySensor() { return capJrnEmptySensor; }
  public boolean isCapJrnItalic() { return capJrnItalic; }
  public boolean isCapJrnNearEndSensor() { return capJrnNearEndSensor; }
  public boolean isCapJrnPresent() { return capJrnPresent; }
  public boolean isCapJrnUnderline() { return capJrnUnderline; }
  public boolean isCapRec2Color() { return capRec2Color; }
  public boolean isCapRecBarCode() { return capRecBarCode; }
  public boolean isCapRecBitmap() { return capRecBitmap; }
  public boolean isCapRecBold() { return capRecBold; }
  public boolean isCapRecDhigh() { return capRecDhigh; }
  public boolean isCapRecDwide() { return capRecDwide; }
  public boolean isCapRecDwideDhigh() { return capRecDwideDhigh; }
  public boolean isCapRecEmptySensor() { return capRecEmptySensor; }
  public boolean isCapRecItalic() { return capRecItalic; }
  public boolean isCapRecLeft90() { return capRecLeft90; }
  public boolean isCapRecNearEndSensor() { return capRecNearEndSensor; }
  public boolean isCapRecPapercut() { return capRecPapercut; }
  public boolean isCapRecPresent() { return capRecPresent; }
  public boolean isCapRecRight90() { return capRecRight90; }
  public boolean isCapRecRotate180() { return capRecRotate180; }
  public boolean isCapRecStamp() { return capRecStamp; }
  public boolean isCapRecUnderline() { return capRecUnderline; }
  public boolean isCapSlp2Color() { return capSlp2Color; }
  public boolean isCapSlpBarCode() { return capSlpBarCode; }
  public boolean isCapSlpBitmap() { return capSlpBitmap; }
  public boolean isCapSlpBold() { return capSlpBold; }
  public boolean isCapSlpDhigh() { return capSlpDhigh; }
  public boolean isCapSlpDwide() { return capSlpDwide; }
  public boolean isCapSlpDwideDhigh() { return capSlpDwideDhigh; }
  public boolean isCapSlpEmptySensor() { return capSlpEmptySensor; }
  public boolean isCapSlpFullslip() { return capSlpFullslip; }
  public boolean isCapSlpItalic() { return capSlpItalic; }
  public boolean isCapSlpLeft90() { return capSlpLeft90; }
  public boolean isCapSlpNearEndSensor() { return capSlpNearEndSensor; }
  public boolean isCapSlpPresent() { return capSlpPresent; }
  public boolean isCapSlpRight90() { return capSlpRight90; }
  public boolean isCapSlpRotate180() { return capSlpRotate180; }
  public boolean isCapSlpUnderline() { return capSlpUnderline; }
  public boolean isCapTransaction() { return capTransaction; }
  public boolean isAsyncMode() { return asyncMode; }
  public int getCharacterSet() { return characterSet; }
  public int getOptReorderForFarsi() { return optReorderForFarsi; }
  public String getCharacterSetList() { return characterSetList; }
  public boolean isCoverOpen() { return coverOpen; }
  public int getErrorLevel() { return errorLevel; }
  public int getErrorStation() { return errorStation; }
  public String getErrorString() { return errorString; }
  public boolean isFlagWhenIdle() { return flagWhenIdle; }
  public String getFontTypefaceList() { return fontTypefaceList; }
  public boolean isJrnEmpty() { return jrnEmpty; }
  public boolean isJrnLetterQuality() { return jrnLetterQuality; }
  public int getJrnLineChars() { return jrnLineChars; }
  public String getJrnLineCharsList() { return jrnLineCharsList; }
  public int getJrnLineHeight() { return jrnLineHeight; }
  public int getJrnLineSpacing() { return jrnLineSpacing; }
  public int getJrnLineWidth() { return jrnLineWidth; }
  public boolean isJrnNearEnd() { return jrnNearEnd; }
  public int getMapMode() { return mapMode; }
  public int getOutputID() { return outputID; }
  public String getRecBarCodeRotationList() { return recBarCodeRotationList; }
  public boolean isRecEmpty() { return recEmpty; }
  public boolean isRecLetterQuality() { return recLetterQuality; }
  public int getRecLineChars() { return recLineChars; }
  public String getRecLineCharsList() { return recLineCharsList; }
  public int getRecLineHeight() { return recLineHeight; }
  public int getRecLineSpacing() { return recLineSpacing; }
  public int getRecLinesToPaperCut() { return recLinesToPaperCut; }
  public int getRecLineWidth() { return recLineWidth; }
  public boolean isRecNearEnd() { return recNearEnd; }
  public int getRecSidewaysMaxChars() { return recSidewaysMaxChars; }
  public int getRecSidewaysMaxLines() { return recSidewaysMaxLines; }
  public int getRotateSpecial() { return rotateSpecial; }
  public String getSlpBarCodeRotationList() { return slpBarCodeRotationList; }
  public boolean isSlpEmpty() { return slpEmpty; }
  public boolean isSlpLetterQuality() { return slpLetterQuality; }
  public int getSlpLineChars() { return slpLineChars; }
  public String getSlpLineCharsList() { return slpLineCharsList; }
  public int getSlpLineHeight() { return slpLineHeight; }
  public int getSlpLinesNearEndToEnd() { return slpLinesNearEndToEnd; }
  public int getSlpLineSpacing() { return slpLineSpacing; }
  public int getSlpLineWidth() { return slpLineWidth; }
  public int getSlpMaxLines() { return slpMaxLines; }
  public boolean isSlpNearEnd() { return slpNearEnd; }
  public int getSlpSidewaysMaxChars() { return slpSidewaysMaxChars; }
  public int getSlpSidewaysMaxLines() { return slpSidewaysMaxLines; }

  public void setCapRecPageMode(boolean capRecPageMode) { this.capRecPageMode = capRecPageMode; }
  public void setCapUpdateFirmware(boolean capUpdateFirmware) { this.capUpdateFirmware = capUpdateFirmware; }
  public void setPageModeHorizontalPosition(int pageModeHorizontalPosition) { this.pageModeHorizontalPosition = pageModeHorizontalPosition; }
  public void setPageModePrintArea(String pageModePrintArea) { this.pageModePrintArea = pageModePrintArea; }
  public void setPageModePrintDirection(int pageModePrintDirection) { this.pageModePrintDirection = pageModePrintDirection; }
  public void setPageModeVerticalPosition(int pageModeVerticalPosition) { this.pageModeVerticalPosition = pageModeVerticalPosition; }
  public void setCapRecMarkFeed(int capRecMarkFeed) { this.capRecMarkFeed = capRecMarkFeed; }
  public void setCapRecBarCode(boolean capRecBarCode) { this.capRecBarCode = capRecBarCode; }
  public void setCapRecBitmap(boolean capRecBitmap) { this.capRecBitmap = capRecBitmap; }
  public void setCapRecPapercut(boolean capRecPapercut) { this.capRecPapercut = capRecPapercut; }
  public void setCapRecPresent(boolean capRecPresent) { this.capRecPresent = capRecPresent; }
  public void setCapTransaction(boolean capTransaction) { this.capTransaction = capTransaction; }
  public void setAsyncMode(boolean asyncMode) { this.asyncMode = asyncMode; }
  public void setCharacterSet(int characterSet) { this.characterSet = characterSet; }
  public void setOptReorderForFarsi(int optReorderForFarsi) { this.optReorderForFarsi = optReorderForFarsi; }
  public void setCharacterSetList(String characterSetList) { this.characterSetList = characterSetList; }
  public void setOutputID(int outputID) { this.outputID = outputID; }
  public void setRecLineChars(int recLineChars) { this.recLineChars = recLineChars; }
  public void setRecLineCharsList(String recLineCharsList) { this.recLineCharsList = recLineCharsList; }
  public void setRecLineHeight(int recLineHeight) { this.recLineHeight = recLineHeight; }
  public void setRecLineWidth(int recLineWidth) { this.recLineWidth = recLineWidth; }
}
