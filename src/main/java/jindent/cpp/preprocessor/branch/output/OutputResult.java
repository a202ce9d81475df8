/*
 * Holds one generated text, its messages and the decision map recording the branch each group
 * took. OutputGenerator matches cached results by that map.
 */
package jindent.cpp.preprocessor.branch.output;

import jindent.MessageList;
import jindent.cpp.preprocessor.branch.ConditionMap;

public final class OutputResult {
  private String output;
  private ConditionMap decisionMap;
  private MessageList messageList;
  
  /**
   * Leaves the decision map null, so getDecisionMap callers must allow for null.
   */
  public OutputResult(String output, MessageList messageList) {
    this(output, messageList, null);
  }

  public OutputResult(String output, MessageList messageList, ConditionMap decisionMap) {
    this.output = output;
    this.messageList = messageList;
    this.decisionMap = decisionMap;
  }

  public final String getOutput() {
    return this.output;
  }

  public final ConditionMap getDecisionMap() {
    return this.decisionMap;
  }

  public final MessageList getMessageList() {
    return this.messageList;
  }

  @Override
  public final String toString() {
    // The message list is left out of this text.
    return (new StringBuilder("OutputResult [decisionMap=")).append(decisionMap).append(", output=").append(output).append("]").toString();
  }
}
